package app.lessons;

import g.d0;

import java.util.List;

/**
 * Posts the response body to the view model's lessons holder.
 */
public class LessonsResponseCallback implements g.d_2<List<Lesson>> {
    public final LessonsViewModel viewModel;

    public LessonsResponseCallback(LessonsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(g.b_2<List<Lesson>> call, d0<List<Lesson>> response) {
        viewModel.lessons.h(response.b);
    }

    @Override
    public void b(g.b_2<List<Lesson>> call, Throwable error) {

    }
}
