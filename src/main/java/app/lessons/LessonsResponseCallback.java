package app.lessons;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Posts the response body to the view model's lessons holder.
 * A failure posts null, as a reply without a body does.
 */
public class LessonsResponseCallback implements Callback<List<Lesson>> {
    public final LessonsViewModel viewModel;

    public LessonsResponseCallback(LessonsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<List<Lesson>> call, Response<List<Lesson>> response) {
        viewModel.lessons.postValue(response.body());
    }

    @Override
    public void onFailure(Call<List<Lesson>> call, Throwable error) {
        viewModel.lessons.postValue(null);
    }
}
