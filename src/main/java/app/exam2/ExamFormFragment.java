/*
 * Shows an exam's notes form and keeps the exam's notes in step with the user's edits.
 * onViewCreated binds every view, then observes the activity's shared exam for the hosting
 * ExamDetailActivity's exam id and hands the first non-null exam to MultiTypeCallback. Each entry
 * watcher below copies one text field into that exam's notes on every change. WhenMappings gives
 * the case numbers used for the three enum chip groups. The view fields stay null until
 * onViewCreated runs, so nothing may use them earlier.
 */
package app.exam2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.js.mini.eyeexamapp.ExamDetailActivity;
import com.js.mini.eyeexamapp.R;

import app.model.ExamResult;
import app.viewmodel.ExamViewModel;
import o.MultiTypeCallback;

/**
 * The notes tab of an exam: sixteen text entries, the colour mode, frame material and frame type
 * chips, and a save button. MultiTypeCallback fills the views from the exam and attaches the
 * watchers and chip listeners that write edits back into the exam's notes.
 */
public class ExamFormFragment extends Fragment {

    public static final int defaultValue = 0;

    /**
     * The sixteen layouts are bound in order to the ids of the same name in fra_notes; a missing
     * id leaves its field null.
     */
    public TextInputLayout firstEntryLayout;
    public TextInputLayout secondEntryLayout;
    public TextInputLayout thirdEntryLayout;
    public TextInputLayout fourthEntryLayout;
    public TextInputLayout fifthEntryLayout;
    public TextInputLayout sixthEntryLayout;
    public TextInputLayout seventhEntryLayout;
    public TextInputLayout eighthEntryLayout;
    public TextInputLayout ninthEntryLayout;
    public TextInputLayout tenthEntryLayout;
    public TextInputLayout eleventhEntryLayout;
    public TextInputLayout twelfthEntryLayout;
    public TextInputLayout thirteenthEntryLayout;
    public TextInputLayout fourteenthEntryLayout;
    public TextInputLayout fifteenthEntryLayout;
    public TextInputLayout sixteenthEntryLayout;
    /**
     * The three chip groups hold the colour mode, frame material and frame type choices that
     * WhenMappings numbers.
     */
    public ChipGroup colorModeGroup;
    public ChipGroup frameMaterialGroup;
    public ChipGroup frameTypeGroup;
    public Button actionButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fra_notes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        firstEntryLayout = view.findViewById(R.id.firstEntryLayout);
        secondEntryLayout = view.findViewById(R.id.secondEntryLayout);
        thirdEntryLayout = view.findViewById(R.id.thirdEntryLayout);
        fourthEntryLayout = view.findViewById(R.id.fourthEntryLayout);
        fifthEntryLayout = view.findViewById(R.id.fifthEntryLayout);
        sixthEntryLayout = view.findViewById(R.id.sixthEntryLayout);
        seventhEntryLayout = view.findViewById(R.id.seventhEntryLayout);
        eighthEntryLayout = view.findViewById(R.id.eighthEntryLayout);
        ninthEntryLayout = view.findViewById(R.id.ninthEntryLayout);
        tenthEntryLayout = view.findViewById(R.id.tenthEntryLayout);
        eleventhEntryLayout = view.findViewById(R.id.eleventhEntryLayout);
        twelfthEntryLayout = view.findViewById(R.id.twelfthEntryLayout);
        thirteenthEntryLayout = view.findViewById(R.id.thirteenthEntryLayout);
        fourteenthEntryLayout = view.findViewById(R.id.fourteenthEntryLayout);
        fifteenthEntryLayout = view.findViewById(R.id.fifteenthEntryLayout);
        sixteenthEntryLayout = view.findViewById(R.id.sixteenthEntryLayout);
        colorModeGroup = view.findViewById(R.id.colorModeGroup);
        frameMaterialGroup = view.findViewById(R.id.frameMaterialGroup);
        frameTypeGroup = view.findViewById(R.id.frameTypeGroup);
        actionButton = view.findViewById(R.id.actionButton);

        // The provider is asked with the activity, not the fragment, so this tab gets the
        // activity's ViewModel and shares the exam with the activity's other fragments. The cast
        // requires the fragment to be hosted by ExamDetailActivity.
        final LiveData<ExamResult> exam = new ViewModelProvider(requireActivity()).get(ExamViewModel.class)
                .getSharedExam(((ExamDetailActivity) requireActivity()).examId);
        final MultiTypeCallback form = new MultiTypeCallback(this);
        // The form is filled from the first loaded exam only, so its watchers are added once and
        // the edits stay in the result that save writes.
        exam.observe(getViewLifecycleOwner(), new Observer<ExamResult>() {
            @Override
            public void onChanged(ExamResult result) {
                // A null value leaves the observer attached, so the form waits for the first exam
                // that actually loads.
                if (result == null) return;
                exam.removeObserver(this);
                // By the time this runs every view field above is bound, because the observer is
                // only registered at the end of onViewCreated.
                form.onChanged(result);
            }
        });
    }

    /**
     * Case numbers for the enum ordinals, as MultiTypeCallback reads them.
     */
    public static final class WhenMappings {
        /**
         * Each array is sized by its enum's constant count; an ordinal not set below keeps Java's
         * default of 0.
         */
        public static final int[] COLOR_MODE_CASES = new int[app.model.ColorMode.values().length];
        public static final int[] FRAME_MATERIAL_CASES = new int[app.model.FrameMaterial.values().length];
        public static final int[] FRAME_TYPE_CASES = new int[app.model.FrameType.values().length];

        static {
            // The numbers follow the order written here, not the declaration order. ColorMode
            // declares MONOCHROME first, so COLOR_MODE_CASES[0] is 2 and COLOR_MODE_CASES[1] is 1.
            // Reordering an enum changes its ordinals, but the arrays are filled from ordinal()
            // when the class loads, so each case number stays with its constant.
            COLOR_MODE_CASES[app.model.ColorMode.GRADIENT.ordinal()] = 1;
            COLOR_MODE_CASES[app.model.ColorMode.MONOCHROME.ordinal()] = 2;
            FRAME_MATERIAL_CASES[app.model.FrameMaterial.METAL.ordinal()] = 1;
            FRAME_MATERIAL_CASES[app.model.FrameMaterial.PLASTIC.ordinal()] = 2;
            FRAME_TYPE_CASES[app.model.FrameType.WHOLE_FRAME.ordinal()] = 1;
            FRAME_TYPE_CASES[app.model.FrameType.CORD.ordinal()] = 2;
            FRAME_TYPE_CASES[app.model.FrameType.GLAZANT.ordinal()] = 3;
            FRAME_TYPE_CASES[app.model.FrameType.GLAZANT_WITH_CAPS.ordinal()] = 4;
        }
    }

    /**
     * Base of the entry watchers: each writes its field of the exam's notes after an edit.
     */
    public abstract static class EntryWatcher implements TextWatcher {
        /**
         * The watcher writes into this object itself, so its edits are seen by every holder of the
         * same ExamResult.
         */
        public final ExamResult exam;

        public EntryWatcher(ExamResult exam) {
            this.exam = exam;
        }

        /**
         * Only afterTextChanged does work; it sees the final text of each change, including text
         * set by code while the form is filled.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    }

    /**
     * Writes the first entry back into the exam's notes.
     */
    public static final class FirstEntryWatcher extends EntryWatcher {
        public FirstEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The whole current text replaces the old value on every change; clearing the entry
            // stores an empty string, never null.
            exam.additionalManualData.firstEntry = s.toString();
        }
    }

    /**
     * Writes the second entry back into the exam's notes.
     */
    public static final class SecondEntryWatcher extends EntryWatcher {
        public SecondEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A String is immutable, so the stored value does not change with later edits of the
            // field.
            exam.additionalManualData.secondEntry = s.toString();
        }
    }

    /**
     * Writes the third entry back into the exam's notes.
     */
    public static final class ThirdEntryWatcher extends EntryWatcher {
        public ThirdEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Spaces are kept as typed; nothing here trims the text.
            exam.additionalManualData.thirdEntry = s.toString();
        }
    }

    /**
     * Writes the fourth entry back into the exam's notes.
     */
    public static final class FourthEntryWatcher extends EntryWatcher {
        public FourthEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // No length or format check is made; whatever the field accepts is stored.
            exam.additionalManualData.fourthEntry = s.toString();
        }
    }

    /**
     * Writes the fifth entry back into the exam's notes.
     */
    public static final class FifthEntryWatcher extends EntryWatcher {
        public FifthEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An entry that is never changed gets no call, so it keeps the value the exam already
            // had.
            exam.additionalManualData.fifthEntry = s.toString();
        }
    }

    /**
     * Writes the sixth entry back into the exam's notes.
     */
    public static final class SixthEntryWatcher extends EntryWatcher {
        public SixthEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text watchers run on the main thread, so these writes need no lock.
            exam.additionalManualData.sixthEntry = s.toString();
        }
    }

    /**
     * Writes the seventh entry back into the exam's notes.
     */
    public static final class SeventhEntryWatcher extends EntryWatcher {
        public SeventhEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the object in memory changes; the watcher writes nothing to storage itself.
            exam.additionalManualData.seventhEntry = s.toString();
        }
    }

    /**
     * Writes the eighth entry back into the exam's notes.
     */
    public static final class EighthEntryWatcher extends EntryWatcher {
        public EighthEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // additionalManualData must be non-null here; a new ExamResult gets one when it is
            // built.
            exam.additionalManualData.eighthEntry = s.toString();
        }
    }

    /**
     * Writes the ninth entry back into the exam's notes.
     */
    public static final class NinthEntryWatcher extends EntryWatcher {
        public NinthEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each watcher touches only its own field, so the sixteen entries never overwrite each
            // other.
            exam.additionalManualData.ninthEntry = s.toString();
        }
    }

    /**
     * Writes the tenth entry back into the exam's notes.
     */
    public static final class TenthEntryWatcher extends EntryWatcher {
        public TenthEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            exam.additionalManualData.tenthEntry = s.toString();
        }
    }

    /**
     * Writes the eleventh entry back into the exam's notes.
     */
    public static final class EleventhEntryWatcher extends EntryWatcher {
        public EleventhEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The value is replaced, not appended to, however small the edit.
            exam.additionalManualData.eleventhEntry = s.toString();
        }
    }

    /**
     * Writes the twelfth entry back into the exam's notes.
     */
    public static final class TwelfthEntryWatcher extends EntryWatcher {
        public TwelfthEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            exam.additionalManualData.twelfthEntry = s.toString();
        }
    }

    /**
     * Writes the thirteenth entry back into the exam's notes.
     */
    public static final class ThirteenthEntryWatcher extends EntryWatcher {
        public ThirteenthEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            exam.additionalManualData.thirteenthEntry = s.toString();
        }
    }

    /**
     * Writes the fourteenth entry back into the exam's notes.
     */
    public static final class FourteenthEntryWatcher extends EntryWatcher {
        public FourteenthEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            exam.additionalManualData.fourteenthEntry = s.toString();
        }
    }

    /**
     * Writes the fifteenth entry back into the exam's notes.
     */
    public static final class FifteenthEntryWatcher extends EntryWatcher {
        public FifteenthEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Paste, deletion and undo run this the same way typing does.
            exam.additionalManualData.fifteenthEntry = s.toString();
        }
    }

    /**
     * Writes the sixteenth entry back into the exam's notes.
     */
    public static final class SixteenthEntryWatcher extends EntryWatcher {
        public SixteenthEntryWatcher(ExamResult exam) {
            super(exam);
        }

        @Override
        public void afterTextChanged(Editable s) {
            exam.additionalManualData.sixteenthEntry = s.toString();
        }
    }
}
