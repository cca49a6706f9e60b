/*
 * Keeps one logo image as a file in the app's private files directory and offers ways to save,
 * read, delete and embed it. saveLogo copies the picked content into that file on the IO
 * dispatcher and then decodes it into a Drawable. getLogo decodes the same file into a Drawable.
 * Both hand their result to a callback on the main dispatcher. Each async call starts its own
 * MainScope and returns its Job.
 */
package zennetro.receiptinvoicemaker.repository

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LogoRepository {
    /**
     * Every method uses this one fixed name, so a new save overwrites the previous logo.
     */
    private const val logoFileName = "logo.png"

    fun saveLogo(
        context: Context,
        uri: Uri,
        onSaved: (drawable: Drawable?) -> Unit
    ): Job = MainScope().launch(Dispatchers.IO) {
        val file = File(context.filesDir, logoFileName)
        var copyFailed = false
        try {
            // If the resolver returns null, nothing is copied and nothing throws, so the finally
            // step decodes whatever file already exists, possibly an earlier logo.
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use {
                    // readBytes holds the whole image in memory before writing it.
                    it.write(input.readBytes())
                    it.flush()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed copy reports null here, and only here.
            copyFailed = true
            withContext(Dispatchers.Main) {
                onSaved.invoke(null)
            }
        } finally {
            // Unless the copy failed, report the logo file now on disk
            if (!copyFailed) try {
                // A missing file throws and yields null.
                val drawable = FileInputStream(file).use { Drawable.createFromStream(it, null) }
                withContext(Dispatchers.Main) { onSaved.invoke(drawable) }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { onSaved.invoke(null) }
            }
        }
    }

    /**
     * No IO dispatcher is given, so the file check and delete run on the main dispatcher, and the
     * delete result is discarded.
     */
    fun delete(context: Context): Job = MainScope().launch {
        val file = File(context.filesDir, logoFileName)
        if (file.exists()) file.delete()
    }

    fun getLogoHtml(context: Context): String? {
        val file = File(context.filesDir, logoFileName)
        return if (file.exists()) {
            "<img src=\"file://${file.absolutePath}\" style=\"max-width: 150px;max-height: 100px;float: left;\" />"
        } else {
            null
        }
    }

    fun getLogo(
        context: Context,
        onResult: (drawable: Drawable?) -> Unit
    ): Job = MainScope().launch {
        val file = File(context.filesDir, logoFileName)
        // The existence check and the open are separate steps, so a file removed between them
        // makes FileInputStream throw, and the catch reports null.
        if (!isLogoExist(context)) {
            withContext(Dispatchers.Main) {
                onResult.invoke(null)
            }
            return@launch
        }
        try {
            val drawable = FileInputStream(file).use { Drawable.createFromStream(it, null) }
            withContext(Dispatchers.Main) {
                onResult.invoke(drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                onResult.invoke(null)
            }
        }
    }

    fun isLogoExist(context: Context): Boolean {
        return File(context.filesDir, logoFileName).exists()
    }
}
