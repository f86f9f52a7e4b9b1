// Stand-in for copyPdfToSandbox (com.hzq.base.ext.util) of the maker's unpublished base library com.hzq.base.
package com.hzq.base.ext.util

import android.net.Uri
import android.provider.OpenableColumns
import com.hzq.base.Ktx
import java.io.File
import java.io.InputStream

/**
 * Copies a PDF (a content or file Uri, or a File) into the app's own storage, each PDF in a folder
 * of its own: <external files>/pdf/<name>/<name>.pdf. Calls doOnSuccess with the copy, or
 * doOnFailure with what went wrong.
 */
fun copyPdfToSandbox(pdfPath: Any, doOnSuccess: (File) -> Unit, doOnFailure: (Throwable) -> Unit = {}) {
    runCatching {
        val (name, input) = when (pdfPath) {
            is File -> pdfPath.name to pdfPath.inputStream()
            is Uri -> displayName(pdfPath) to (Ktx.app.contentResolver.openInputStream(pdfPath)
                ?: throw IllegalArgumentException("cannot open $pdfPath"))
            else -> throw IllegalArgumentException("not a Uri or File: $pdfPath")
        }
        val fileName = if (name.endsWith(".pdf", ignoreCase = true)) name else "$name.pdf"
        val folder = File(Ktx.app.getExternalFilesDir("pdf"), fileName.substring(0, fileName.length - 4))
        if (!folder.isDirectory && !folder.mkdirs()) throw IllegalStateException("cannot create $folder")
        val target = File(folder, fileName)
        input.use { source: InputStream -> target.outputStream().use { source.copyTo(it) } }
        target
    }.onSuccess(doOnSuccess).onFailure(doOnFailure)
}

private fun displayName(uri: Uri): String {
    Ktx.app.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
    }
    return uri.lastPathSegment?.substringAfterLast('/') ?: "document.pdf"
}
