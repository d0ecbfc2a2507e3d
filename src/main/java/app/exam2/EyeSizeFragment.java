/*
 * Builds the eye and bridge size input form. Each field gets a focus listener for its helper text,
 * and the eye size field also gets a text watcher. The start button starts disabled, and its
 * clicks go to a click dispatcher that receives this fragment.
 */
package app.exam2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.js.mini.eyeexamapp.R;

import app.listeners.ClickDispatcher;

public class EyeSizeFragment extends Fragment {

    public static final int defaultValue = 0;

    public TextInputLayout eyeSizeField;
    public TextInputLayout bridgeSizeField;

    public Button startButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View J = view;

        eyeSizeField = J.findViewById(R.id.text_field_eye_size);
        eyeSizeField.getEditText().setOnFocusChangeListener(new HelperTextFocusListener(this));
        eyeSizeField.getEditText().addTextChangedListener(new EyeSizeTextWatcher(this));

        bridgeSizeField = J.findViewById(R.id.text_field_bridge_size);
        bridgeSizeField.getEditText().setOnFocusChangeListener(new BridgeSizeFocusListener(this));

        startButton = J.findViewById(R.id.button_start);
        // The button begins disabled; no code in this fragment enables it again.
        startButton.setEnabled(false);
        startButton.setOnClickListener(new ClickDispatcher(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fra_eye_size, null);
    }
}
