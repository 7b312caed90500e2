package app.checkprint

import android.content.Context
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Starts the print job once the check page has loaded. The WebView's print adapter is wrapped so
 * the listener hears when the job finishes.
 */
class PrintPageClient(
    private val context: Context,
    private val jobName: String,
    private val listener: (Boolean) -> Unit
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val adapter = CheckPrinter.FinishNotifyingPrintAdapter(view.createPrintDocumentAdapter(jobName), listener)
        printManager.print(jobName, adapter, null)
    }
}
