/*
 * Wraps the app's ExamRepository. getExam hands out the repository's LiveData directly, while
 * getSharedExam keeps one MediatorLiveData whose value object survives later database emissions.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.js.mini.ExamApp;

import app.exam.ExamMeasurement;
import measurement.MeasurementEntry;
import app.model.ExamResult;
import app.repository.ExamRepository;

/**
 * Gives screens one exam from the repository, kept up to date.
 */
public class ExamViewModel extends AndroidViewModel {
    public final ExamRepository repository;
    public MediatorLiveData<ExamResult> sharedExam;

    public ExamViewModel(@NonNull Application application) {
        super(application);
        // The application must be an ExamApp, otherwise the cast throws ClassCastException.
        repository = ((ExamApp) application).repository;
    }

    public LiveData<ExamResult> getExam(int id) {
        return repository.getExam(id);
    }

    /**
     * One copy of the exam for all the parts of a screen that save it, so that no part writes an
     * older copy over what another saved. It is loaded once; later stored versions bring in only
     * what the vertex and text test screens save on their own copies.
     */
    public LiveData<ExamResult> getSharedExam(int id) {
        // The shared copy is built on the first call only, and later calls return it whatever id
        // they pass.
        if (sharedExam == null) {
            final MediatorLiveData<ExamResult> copy = new MediatorLiveData<>();
            copy.addSource(repository.getExam(id), new Observer<ExamResult>() {
                @Override
                public void onChanged(ExamResult stored) {
                    // On the first emission copy has no value yet, so the stored exam itself
                    // becomes the shared one.
                    ExamResult exam = copy.getValue();
                    // Later emissions merge into the same object. The vertex image uri, the vertex
                    // measurement and text results A to D come from the stored row, and every
                    // other field keeps its in-memory edits. A stored row with no vertex entry
                    // leaves the current one in place.
                    if (exam != null && stored != null) {
                        exam.examVertexImageUri = stored.examVertexImageUri;
                        MeasurementEntry vertex = stored.measurements.get(ExamMeasurement.VERTEX);
                        if (vertex != null) exam.measurements.put(ExamMeasurement.VERTEX, vertex);
                        exam.textResultTypeA = stored.textResultTypeA;
                        exam.textResultTypeB = stored.textResultTypeB;
                        exam.textResultTypeC = stored.textResultTypeC;
                        exam.textResultTypeD = stored.textResultTypeD;
                        stored = exam;
                    }
                    // A null from the repository is passed on and clears the value, and after that
                    // the next stored exam is taken whole.
                    copy.setValue(stored);
                }
            });
            sharedExam = copy;
        }
        return sharedExam;
    }
}
