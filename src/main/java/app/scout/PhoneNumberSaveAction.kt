/*
 * Reads the dialog's trimmed input and keeps its last 11 characters as the fragment's videoId,
 * then opens the add-video dialog and closes this one; shorter input only shows a warning toast
 * and leaves the dialog open.
 */
package app.scout

import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.drabevik.nsvolleyscoutpro.R

class PhoneNumberSaveAction(private val input: EditText, private val fragment: ScoutFragment2, private val dialog: AlertDialog) : () -> Unit {

    override fun invoke() {

        // keeps the last 11 characters of the input as the video id
        val videoTitle = input.editableText.toString().trim()

        if (videoTitle.length - 11 >= 0) {
            // For a 13-character input this is substring(2, 13), dropping the first two
            // characters.
            fragment.videoId = videoTitle.substring(videoTitle.length - 11, videoTitle.length)
            if (fragment.videoId != "") {
                fragment.showAddVideoDialog()
                dialog.dismiss()
            } else {
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.erroreMancaTitoloSetting), Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.erroreMancaTitoloSetting), Toast.LENGTH_LONG).show()
        }
    }
}
