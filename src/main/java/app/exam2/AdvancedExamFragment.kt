/*
 * Shows an exam's advanced values and starts the screens that measure them. Results come back
 * through onActivityResult, which writes the returned number into the exam data held by the host
 * ExamDetailActivity's infoFragment, saves that object through the app repository, and refreshes
 * the matching text view. Every cast assumes the host is an ExamDetailActivity. The text fields
 * are bound in onViewCreated, and before that the nullable fields turn the display updates into
 * no-ops.
 */
package app.exam2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import o.DialogDismissCallback
import app.viewmodel.ExamViewModel
import com.js.mini.ExamApp
import com.js.mini.eyeexamapp.ExamDetailActivity
import com.js.mini.eyeexamapp.R

class AdvancedExamFragment : Fragment(R.layout.fra_advanced) {

    /**
     * Null until onViewCreated binds them; the safe calls below tolerate that.
     */
    private var inclAngleText: TextView? = null
    private var pantTiltText: TextView? = null
    private var vertexText: TextView? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result code leaves the exam untouched.
        if (resultCode == Activity.RESULT_OK) {
            // Value returned by the measurement activity
            val value = data?.getIntExtra(KEY_VALUE_RESULT, DEFAULT_VALUE_RESULT)

            // When no Intent comes back, value is null, which is stored and shown as "?". An
            // Intent without the extra gives DEFAULT_VALUE_RESULT, so 0 is stored and shown as
            // "0".
            if (requestCode == REQUEST_PANTOSCOPIC) {
                with((activity as ExamDetailActivity).infoFragment.examData) {
                    pantoscopicTilt = value
                }
                // The field is set before saving so the repository receives the updated exam
                // object.
                ExamApp.instance.repository.apply {
                    save((activity as ExamDetailActivity).infoFragment.examData)
                }
                // The text is read back from the exam data, so it shows what was just stored.
                if ((activity as ExamDetailActivity).infoFragment.examData.pantoscopicTilt == null) {
                    pantTiltText?.text = "?"
                } else {
                    pantTiltText?.text = (activity as ExamDetailActivity).infoFragment.examData.pantoscopicTilt.toString()
                }
            } else if (requestCode == REQUEST_PRISM) {
                // Prism results go to the inclination angle through the same set, save and display
                // steps as the pantoscopic branch.
                with((activity as ExamDetailActivity).infoFragment.examData) {
                    inclinationAngle = value
                }
                ExamApp.instance.repository.apply {
                    save((activity as ExamDetailActivity).infoFragment.examData)
                }
                if ((activity as ExamDetailActivity).infoFragment.examData.inclinationAngle == null) {
                    inclAngleText?.text = "?"
                } else {
                    inclAngleText?.text = (activity as ExamDetailActivity).infoFragment.examData.inclinationAngle.toString()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        inclAngleText = view.findViewById(R.id.inclAngleValue)
        pantTiltText = view.findViewById(R.id.pantTiltValue)
        vertexText = view.findViewById(R.id.vertexValue)

        // For NavigationClickListener, the second argument 0 opens the pantoscopic screen and 1
        // opens the vertex screen.
        this@AdvancedExamFragment.view?.findViewById<View>(R.id.btnPantoscopic)
                ?.setOnClickListener(NavigationClickListener(this, 0))
        this@AdvancedExamFragment.view?.findViewById<View>(R.id.btnIncl)
                ?.setOnClickListener(HelpClickListener(this, 0))
        this@AdvancedExamFragment.view?.findViewById<View>(R.id.btnVertex)
                ?.setOnClickListener(NavigationClickListener(this, 1))
        this@AdvancedExamFragment.view?.findViewById<TextView>(R.id.btn_progressive_youtube)?.apply {
            this.text = Html.fromHtml(
                this@AdvancedExamFragment.getString(R.string.watch_progressive_video))
        }?.setOnClickListener(HelpClickListener(this, 1))

        // The view model is scoped to the activity, so every tab shares one copy of the exam; the
        // result is observed with this fragment as lifecycle owner.
        val viewModel = ViewModelProviders.of(requireActivity()).get(ExamViewModel::class.java)
        viewModel.getSharedExam(
            (activity as ExamDetailActivity).examId)
                .observe(this, DialogDismissCallback(this))
    }

    companion object {
        const val REQUEST_NONE = 0x00000000
        const val REQUEST_PRISM = 4555
        /**
         * NavigationClickListener starts the pantoscopic screen with this code, so its result
         * lands in the first branch of onActivityResult.
         */
        const val REQUEST_PANTOSCOPIC = 4556
        /**
         * Extra key and fallback used to read the measured integer from the result Intent.
         */
        private const val KEY_VALUE_RESULT = "#key.value.result"
        private const val DEFAULT_VALUE_RESULT = 0
    }
}
