/*
 * Shows the stored exams in a list that follows the repository's live exam results, and starts PDF
 * export of a chosen exam. Each new list from the repository replaces the adapter, updates the
 * search menu item and shows or hides an empty-state view. For export, a caller sets selectedExam
 * and loads its photo into photoTarget. The target's callbacks then build the PDF, with or without
 * the bitmap, and close the progress display. The fragment must be hosted by ExamsListActivity,
 * since the observer casts its activity to that type.
 */
package app.exam2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.js.mini.eyeexamapp.ExamsListActivity;
import com.js.mini.eyeexamapp.R;

import java.util.List;

import app.jallato.FabScrollListener;
import app.jallato.PdfReportExporter;
import app.examlist.ExamsAdapter;
import app.listeners.ClickDispatcher;
import app.model.ExamResult;
import app.viewmodel.ExamViewModel;

public class ExamListFragment extends BaseExamFragment {

    public static final int defaultValue = 0;

    public RecyclerView examRecyclerView;
    public View emptyView;

    public ExamViewModel viewModel;
    /** The adapter now shown; ExamsListActivity's search filters it. */
    public ExamsAdapter dataAdapter;

    /**
     * Exam being exported; photoTarget's callbacks read it, so it must be set before the photo
     * load starts.
     */
    public ExamResult selectedExam;

    /**
     * Kept in a field because Picasso holds targets only weakly, so an unreferenced target could
     * be collected before its callbacks run.
     */
    public com.squareup.picasso.Target photoTarget = new com.squareup.picasso.Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
            PdfReportExporter.exportToPdf(selectedExam, getContext(), bitmap);
            dismissProgress();
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // A failed photo load still produces the PDF, just without the picture, and tells the
            // user the photo could not be loaded.
            PdfReportExporter.exportToPdf(selectedExam, getContext(), null);
            Toast.makeText(getActivity(), getString(R.string.cannot_load_examp_photo), Toast.LENGTH_LONG).show();
            dismissProgress();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    public androidx.lifecycle.Observer<List<ExamResult>> examsObserver = new androidx.lifecycle.Observer() {

        @Override

        public void onChanged(Object o) {
            List<ExamResult> exams = (List<ExamResult>) o;
            // A new adapter is built on every change instead of updating the old one. dataAdapter
            // is pointed at it so that search filters the current list.
            ExamsAdapter courseAdapter = new ExamsAdapter(exams);
            courseAdapter.callback = new OpenExamCallback(ExamListFragment.this);
            examRecyclerView.setAdapter(courseAdapter);
            dataAdapter = courseAdapter;

            MenuItem mi = ((ExamsListActivity) getActivity()).searchMenuItem;

            if (mi != null) {
                if (exams == null || exams.size() == 0) {
                    ((ExamsListActivity) getActivity()).searchMenuItem.setEnabled(false);
                } else {
                    ((ExamsListActivity) getActivity()).searchMenuItem.setEnabled(true);
                }
            }
            boolean active = false;
            if (((ExamsListActivity) getActivity()).searchView != null) {
                active = !((ExamsListActivity) getActivity()).searchView.isIconified();
            }
            // The empty view stays hidden while the search view is expanded, even if the list is
            // empty or null.
            if ((exams != null && exams.size() != 0) || active) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.viewModel = androidx.lifecycle.ViewModelProviders.of(getActivity()).get(ExamViewModel.class);
        this.examRecyclerView = view.findViewById(R.id.act_list_rv);
        this.examRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.examRecyclerView.setLayoutManager(layoutManager);
        ExtendedFloatingActionButton fab = view.findViewById(R.id.floating_action_button);
        FabScrollListener scrollListener = new FabScrollListener(fab);
        this.examRecyclerView.addOnScrollListener(scrollListener);
        this.emptyView = view.findViewById(R.id.main_fra_container_empty);
        fab.setOnClickListener(new ClickDispatcher(this));
        // Observing with the view's lifecycle owner stops updates once the view is destroyed. The
        // view model is scoped to the activity, so other fragments of this activity that ask for
        // it get the same instance.
        this.viewModel.repository.examResults.observe(getViewLifecycleOwner(), this.examsObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_exam_list, container, false);
    }
}
