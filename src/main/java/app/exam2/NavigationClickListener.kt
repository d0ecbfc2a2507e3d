/*
 * Handles clicks on the advanced exam buttons by opening the measurement screen selected by
 * action.
 */
package app.exam2

import android.content.Intent
import android.view.View
import com.js.mini.eyeexamapp.ExamDetailActivity
import com.js.mini.eyeexamapp.PantoscopicActivity
import com.js.mini.eyeexamapp.VertexActivity

class NavigationClickListener(
    private val fragment: AdvancedExamFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0 opens the pantoscopic measurement, anything else the vertex measurement
        when (action) {
            0 -> {
                // Started for a result so the fragment's onActivityResult can store the returned
                // tilt.
                fragment.startActivityForResult(
                    Intent(fragment.activity, PantoscopicActivity::class.java),
                    AdvancedExamFragment.REQUEST_PANTOSCOPIC,
                )
            }
            else -> {
                val intent = Intent(fragment.activity, VertexActivity::class.java)
                // The vertex screen receives the exam id as an extra and is started without a
                // result, so nothing reaches onActivityResult.
                intent.putExtra(
                    "#key.vertex.exam.id",
                    (fragment.activity as ExamDetailActivity).examId)
                fragment.startActivity(intent)
            }
        }
    }
}
