/*
 * ViewModel holding the lessons LiveData that LessonsResponseCallback posts fetched lists or null
 * to.
 */
package app.lessons;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class LessonsViewModel extends ViewModel {
    public MutableLiveData<List<Lesson>> lessons;
}
