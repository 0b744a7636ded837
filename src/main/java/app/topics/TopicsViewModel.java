/*
 * Holds the topic list as LiveData, which TopicsCallback fills with fetched results or with null.
 */
package app.topics;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class TopicsViewModel extends ViewModel {
    public MutableLiveData<List<Topic>> topics;

}
