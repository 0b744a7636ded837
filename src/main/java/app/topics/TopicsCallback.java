package app.topics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Pushes a successful response body into the view model; a failure pushes null.
 */
public class TopicsCallback implements Callback<List<Topic>> {
    public final TopicsViewModel viewModel;
    public TopicsCallback(TopicsViewModel viewModel){
        this.viewModel = viewModel;
    }
    @Override
    public void onResponse(Call<List<Topic>> call, Response<List<Topic>> response) {
        // The body may be null for an unsuccessful response, and that null is posted as is.
        viewModel.topics.postValue(response.body());
    }

    @Override
    public void onFailure(Call<List<Topic>> call, Throwable t) {
        viewModel.topics.postValue(null);
    }
}
