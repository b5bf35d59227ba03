/*
 * Handles the clicks of several EditPlayer controls in one listener, with the mode given at
 * construction choosing the action: 0 picks a contact, 1 toggles the gender button, 2 chooses a
 * team, 3 picks a birth date and any other value sends a mail invitation. Results come back to the
 * screen through request codes 1 (contact), 2 (contacts permission) and 4 (new team). The gender
 * button's tag is the state SavePlayerAction later reads when the player is saved.
 */
package app.scout

import android.Manifest
import android.app.DatePickerDialog
import android.content.pm.PackageManager
import android.util.Patterns
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import app.dialogs.TeamSelectDialog
import app.firebase.FirebaseUser
import app.firebase.MatchFormatter
import app.pdf.coroutines.AnimationEndListener
import app.ui.animation.SlideIconButtonAction
import com.drabevik.nsvolleyscoutpro.R
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myScreens.EditPlayer
import app.firebase.MainController
import java.util.Date

internal class EditPlayerClickListener(private val screen: EditPlayer, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // permesso di accedere alla rubrica
                if (ContextCompat.checkSelfPermission(App.appContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission only the request is made and the contacts picker is
                    // not opened on this click; code 2 lets the screen's permission result tell
                    // this request apart.
                    screen.requestPermissions(ContactsPermissions.CONTACT_PERMISSIONS, 2)
                } else {
                    screen.startActivityForResult(screen.contactsIntent, 1)
                }
            }
            1 -> {


                with(screen.b)
                {
                    val animationListener = AnimationEndListener()

                    // The tag holds the current gender: "M" switches to "F", and any other tag,
                    // including none yet, switches to "M".
                    when (btnGender.getTag()) {
                        "M" -> {
                            btnGender.setTag("F")

                            // The width is both the slide distance and the value given to the end
                            // action, so the button moves one full width right before the end
                            // action gets the new icon.
                            val width = btnGender.getWidth()
                            val anim = TranslateAnimation(0f, width.toFloat(), 0f, 0f)
                            anim.duration = 300L
                            anim.interpolator = AccelerateInterpolator()
                            btnGender.startAnimation(anim)

                            animationListener.endAction = SlideIconButtonAction(
                                btnGender,
                                R.mipmap.ic_female,
                                width)

                            anim.setAnimationListener(animationListener)
                        }
                        else -> {
                            btnGender.setTag("M")

                            val width = btnGender.getWidth()
                            val anim = TranslateAnimation(0f, width.toFloat(), 0f, 0f)
                            anim.duration = 300L
                            anim.interpolator = AccelerateInterpolator()
                            btnGender.startAnimation(anim)

                            animationListener.endAction = SlideIconButtonAction(
                                btnGender,
                                R.mipmap.ic_male,
                                width)

                            anim.setAnimationListener(animationListener)
                        }
                    }

                }

            }
            // With no teams there is nothing to choose from, so the team editor opens with an
            // empty argument and reports back under code 4.
            2 -> if (MainController.teamList.size == 0) {
                val intent = MatchFormatter.editTeamIntent(App.appContext(), "")
                screen.startActivityForResult(intent, 4)
            } else {
                val teamSelectDialog = TeamSelectDialog()
                teamSelectDialog.show(screen.supportFragmentManager, "playerTeam")
            }
            3 -> {
                val datePickerDialog = DatePickerDialog(screen, R.style.DatepickerStyle, DateSetListener( screen ), screen.year, screen.month, screen.day)
                // Caps the picker at the current time so a birth date cannot lie in the future.
                datePickerDialog.datePicker.maxDate = Date().time
                datePickerDialog.show()
            }
            else -> {
                val fs = screen.b
                // Trimmed before matching so leading or trailing spaces do not fail the address
                // pattern.
                val mail = fs.editMail.getEditableText().toString().trim()
                if ((Patterns.EMAIL_ADDRESS.matcher(mail)).matches()) {
                    val userCallback = PlayerInvitationCallback(screen, mail )
                    FirebaseUser.getUser(mail, userCallback)
                } else {
                    fs.editMail.setError(screen.getString(R.string.warning) + "\n" + screen.getString(R.string.erroreMancaMail))
                }
            }
        }
    }
}
