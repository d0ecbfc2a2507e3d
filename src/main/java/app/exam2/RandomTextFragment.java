/*
 * Shows one randomly generated sample of test text, whose kind and size come from fragment
 * arguments. newInstance stores a page type and a text size in the arguments, onCreate reads them
 * back, and onViewCreated fills one of two text views and hides the other. Types A to C build
 * spaced random letters from a fixed alphabet, and type D picks one of ten string resources. Fresh
 * text is drawn each time the view is created.
 */
package app.exam2;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.examlist.MeasurementPagerAdapter;

import com.js.mini.eyeexamapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomTextFragment extends androidx.fragment.app.Fragment {

    /**
     * Set in onCreate; a null type would make the switch in onViewCreated throw a
     * NullPointerException.
     */
    public MeasurementPagerAdapter.PageType textType;
    public float textSize;

    /**
     * The int size is stored as a float under "size" and later applied in sp units.
     */
    public static RandomTextFragment newInstance(MeasurementPagerAdapter.PageType type, int textSize) {
        RandomTextFragment fragment = new RandomTextFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putFloat("size", textSize);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, which the fragment keeps when it is recreated.
        textType = (MeasurementPagerAdapter.PageType) requireArguments().getSerializable("type");
        textSize = requireArguments().getFloat("size");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.act_text_actual, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView actualText = (TextView) view.findViewById(R.id.actTextActual);
        TextView actualText2 = (TextView) view.findViewById(R.id.actTextActual2);

        // A and B write to actTextActual2, C and D to actTextActual; the other view is set GONE so
        // only one shows.
        switch (textType) {
            case A:
                actualText.setVisibility(View.GONE);
                actualText2.setVisibility(View.VISIBLE);
                StringBuilder builder1 = new StringBuilder();
                Random rnd1 = new Random();
                // Each pass adds one letter plus four spaces, five characters, so the loop stops
                // after five letters at 25 characters, and trim leaves 21.
                while (builder1.length() < 24)
                    builder1.append("abcdefgh".charAt((int) (rnd1.nextFloat() * "abcdefgh".length())) + "    ");
                actualText2.setText(builder1.toString().trim());
                actualText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                break;

            case B:
                actualText.setVisibility(View.GONE);
                actualText2.setVisibility(View.VISIBLE);
                StringBuilder builder2 = new StringBuilder();
                Random rnd2 = new Random();
                // With a limit of 20, four passes reach exactly 20 and stop, so B shows four
                // letters from ijkl, trimmed to 16 characters.
                while (builder2.length() < 20)
                    builder2.append("ijkl".charAt((int) (rnd2.nextFloat() * "ijkl".length())) + "    ");
                actualText2.setText(builder2.toString().trim());
                actualText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                break;

            case C:
                actualText.setVisibility(View.VISIBLE);
                actualText2.setVisibility(View.GONE);
                StringBuilder builder3 = new StringBuilder();
                Random rnd3 = new Random();
                // Same length rule as A: five uppercase letters, 21 characters after trim.
                while (builder3.length() < 24)
                    builder3.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt((int) (rnd3.nextFloat() * "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length())) + "    ");
                actualText.setText(builder3.toString().trim());
                actualText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                break;

            case D:
                actualText.setVisibility(View.VISIBLE);
                actualText2.setVisibility(View.GONE);
                Random random = new Random();
                // nextInt gives 0 to MAX_VALUE - 11, plus 10 gives 10 to MAX_VALUE - 1; seed % 10
                // then picks index 0 to 9, e.g. 137 selects exam_random_8.
                int seed = random.nextInt(Integer.MAX_VALUE - 10) + 10;
                List<String> randomTextList = new ArrayList<>();
                randomTextList.add(getString(R.string.exam_random_1));
                randomTextList.add(getString(R.string.exam_random_2));
                randomTextList.add(getString(R.string.exam_random_3));
                randomTextList.add(getString(R.string.exam_random_4));
                randomTextList.add(getString(R.string.exam_random_5));
                randomTextList.add(getString(R.string.exam_random_6));
                randomTextList.add(getString(R.string.exam_random_7));
                randomTextList.add(getString(R.string.exam_random_8));
                randomTextList.add(getString(R.string.exam_random_9));
                randomTextList.add(getString(R.string.exam_random_10));
                actualText.setText(randomTextList.get(seed % 10));
                actualText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                break;

            // Any other page type leaves both views as the layout defines them.
            default:
                break;
        }

    }

}
