package app.topics;

import g.d0;

import java.util.List;

/**
 * Pushes a successful response body into the view model; failures are ignored.
 */
public class TopicsCallback implements g.d_2<List<Topic>> {
    public final TopicsViewModel viewModel;
    public TopicsCallback(TopicsViewModel viewModel){
        this.viewModel = viewModel;
    }
    @Override
    public void a(g.b_2<List<Topic>> call, d0<List<Topic>> response) {
        // The body may be null for an unsuccessful response, and that null is posted as is.
        viewModel.topics.h(response.b);
    }

    @Override
    public void b(g.b_2<List<Topic>> call, Throwable t) {

    }
}
