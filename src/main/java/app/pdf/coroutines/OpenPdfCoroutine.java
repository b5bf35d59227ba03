/*
 * Asks another app to show a PDF file, launched from the controller. The body never suspends, so
 * either invoke path runs it through in one call and returns Unit.
 */
package app.pdf.coroutines;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.drabevik.nsvolleyscoutpro.myApp.App;
import com.drabevik.nsvolleyscoutpro.myUtils.PdfController;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.drabevik.nsvolleyscoutpro.myUtils.PdfController$displayPdf$2", f = "PdfController.kt", l = {}, m = "invokeSuspend")
public final class OpenPdfCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final PdfController controller;

    public OpenPdfCoroutine(File file, PdfController controller,
                            Continuation continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
        this.controller = controller;
    }

    /** Built by a caller that runs the body at once with invoke(). */
    public OpenPdfCoroutine(File file, PdfController controller) {
        this(file, controller, null);
    }

    /** Runs the body at once, on the caller's thread. */
    public final Object invoke() {
        return invokeSuspend(Unit.INSTANCE);
    }

    public final Object invoke(Object obj, Object obj2) {
        // Builds a copy bound to the given continuation and runs it at once; the first argument is
        // ignored.
        return ((OpenPdfCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return (Continuation) new OpenPdfCoroutine(file, controller, continuation);
    }

    // Opens the PDF in an external viewer, if one is installed.
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The file gets a content URI through FileProvider; the authority must match a provider
        // declared by the app and the file must sit in one of its configured paths, or this call
        // throws IllegalArgumentException.
        Uri path = FileProvider.getUriForFile(App.context(),
                "com.drabevik.nsvolleyscoutpro.provider", file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(path, "application/pdf");
        intent.addFlags(1);
        // If no installed app resolves the intent, nothing starts and no error is shown; otherwise
        // the result comes back to the controller with request code 605.
        if (intent.resolveActivity(controller.getPackageManager()) != null) {
            controller.startActivityForResult(intent,
                    605);
        }
        return Unit.INSTANCE;
    }
}
