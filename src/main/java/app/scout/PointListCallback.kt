/*
 * Turns loaded points into the PDF report: statistics are prepared off the main thread, then the
 * loader is stopped and PdfController is opened.
 */
package app.scout

import android.content.Intent
import com.drabevik.nsvolleyscoutpro.myApp.App
import com.drabevik.nsvolleyscoutpro.myModels.Point
import com.drabevik.nsvolleyscoutpro.myUtils.PdfController
import app.firebase.MainController
import callbacks.LoaderCommand
import callbacks.PointsCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PointListCallback(private val screen: Screen1Archive) : PointsCallback {
    override fun onPointsLoaded(pointList: ArrayList<Point>) {
        // prepareStats runs in a new scope on Dispatchers.Default, and the report opens only from
        // its completion block.
        CoroutineScope(Dispatchers.Default).launch {
            MainController.prepareStats(pointList) {
                // A null binding means the screen's view is gone, so neither the loader nor the
                // activity is touched.
                if (screen.binding != null) {
                    screen.loaderListener?.sendCommand(LoaderCommand.STOP_LOADER)
                    screen.startActivity(
                        Intent(
                            App.context(),
                            PdfController::class.java
                        )
                    )
                }
            }
        }
    }
}
