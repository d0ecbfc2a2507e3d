package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.js.mini.ExamApp;

import app.model.ExamResult;
import app.repository.ExamRepository;

/**
 * Gives screens one exam from the repository, kept up to date.
 */
public class ExamViewModel extends AndroidViewModel {
    public final ExamRepository repository;

    public ExamViewModel(@NonNull Application application) {
        super(application);
        repository = ((ExamApp) application).repository;
    }

    public LiveData<ExamResult> getExam(int id) {
        return repository.getExam(id);
    }
}
