/*
 * Shows a fixed-size, vertically scrolling list of guidelines from a GuidelineAdapter. It also
 * wires the send feedback button to a click listener that receives this fragment.
 */
package app.exam2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.mini.eyeexamapp.R;

import app.examlist.GuidelineAdapter;
import app.listeners.ButtonClickListener;

public class GuidelinesFragment extends BaseExamFragment {
    public static final int defaultValue = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getView() already returns the view passed in here, since onCreateView has finished
        // before onViewCreated runs.
        getView().findViewById(R.id.send_feedback).setOnClickListener(new ButtonClickListener(this));
        RecyclerView recyclerView = getView().findViewById(R.id.fra_guideliness_rv);
        // Fixed size tells RecyclerView that adapter changes do not alter its own size, so it can
        // skip a full relayout for them.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        GuidelineAdapter AdapterGuideline = new GuidelineAdapter();
        recyclerView.setAdapter(AdapterGuideline);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_guidelines, null);
    }

}
