/*
 * Copies the bundled add-on out of the app's assets into its external files directory and then
 * hands it to another app through a view intent. onCreate sets dirPath and filePath, and both
 * copyFile and install read them, so these fields must be set before either runs. The copy runs at
 * startup whenever the file is missing. The Install button installs if the file exists and copies
 * again otherwise, so a tap after a failed copy retries the copy instead of sending a missing
 * file. The instructions button opens a full-screen dialog that shows a bundled HTML page in a
 * WebView.
 */
package com.lorlevia.FurnitureMod.activity

import android.app.Dialog
import android.content.Intent
import android.content.res.AssetManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.lorlevia.FurnitureMod.ASSET_FILENAME
import com.lorlevia.FurnitureMod.R
import com.lorlevia.FurnitureMod.helper.initAdmobNative
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Objects

class InstallActivity : AppCompatActivity() {

    /**
     * Null when getExternalFilesDir returns null; filePath then begins with the text "null"
     * because of string concatenation.
     */
    var dirPath: String? = ""
    var filePath: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_install)

        val adFrame = findViewById<FrameLayout>(R.id.ad_frame)
        initAdmobNative(this, adFrame)

        dirPath = getExternalFilesDir(null)?.absolutePath
        filePath = dirPath + "/" + ASSET_FILENAME

        val btnInstructions = findViewById<Button>(R.id.btnInstructions)
        btnInstructions.setOnClickListener {
            dialogInstructions()
        }
        val btnInstall = findViewById<Button>(R.id.btnInstall)
        btnInstall.setOnClickListener {
            Log.d("LOG", filePath)
            if (File(filePath).exists()) {
                install()
            } else {
                // This tap only copies, so the user must tap again to send the add-on.
                copyFile()
            }
        }

        // Copying at startup means the first Install tap normally goes straight to install.
        if (!File(filePath).exists()) {
            copyFile()
        }
    }

    // Copies the bundled add-on from assets into the app's external files directory
    private fun copyFile() {
        Log.d("COpy FIle", filePath)
        val assetManager: AssetManager = assets
        val writeFile = File(dirPath, ASSET_FILENAME)
        try {
            val read: InputStream = assetManager.open(ASSET_FILENAME)
            read.use {
                val write = FileOutputStream(writeFile)
                write.use {
                    val buffer = ByteArray(1024)

                    // read returns -1 at end of stream; only bytesRead bytes are written because
                    // the last chunk may be shorter than 1024.
                    var bytesRead = read.read(buffer)
                    while (bytesRead != -1) {
                        write.write(buffer, 0, bytesRead)
                        bytesRead = read.read(buffer)
                    }
                    write.flush()
                }
            }
        } catch (ex: IOException) {
            // A failed copy is only logged, and the user is not told; its partial file is removed
            // so that the next Install tap copies again instead of sending a broken add-on.
            Log.d("LOG", "Failed to copy asset file: " + ASSET_FILENAME, ex)
            writeFile.delete()
        }
    }

    fun install() {
        // The target app counts as installed only if its package has a launch intent; otherwise
        // only a toast is shown and nothing is sent.
        if (packageManager.getLaunchIntentForPackage("com.mojang.minecraftpe") == null) {
            Toast.makeText(
                baseContext,
                "Minecraft PE Not Installed, please instal it from Google Play Store",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(baseContext, "Install Successfulley", Toast.LENGTH_SHORT).show()
            val intentFile = Intent(Intent.ACTION_VIEW)

            // Below KitKat no URI is set, so the intent carries no data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The authority must match a FileProvider declared for this app, or getUriForFile
                // throws.
                intentFile.data = FileProvider.getUriForFile(
                    Objects.requireNonNull(
                        applicationContext
                    ),
                    packageName + ".fileprovider",
                    File(filePath)
                )
            }
            // The receiving app can open the content URI only because of this read grant.
            intentFile.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivity(intentFile)
        }
    }

    fun dialogInstructions() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_instructions)
        dialog.setCancelable(true)

        val lp = WindowManager.LayoutParams()
        // Copying the current attributes keeps the dialog's other window settings while width and
        // height are replaced.
        lp.copyFrom(dialog.window?.attributes)

        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT


        var myWebView: WebView = dialog.findViewById(R.id.wvInstructions)
        myWebView.loadUrl("file:android_asset/" + "instructions.html")

        dialog.show()


        // The full-screen size is applied after show, on the window of the displayed dialog.
        val window = dialog.window
        window?.attributes = lp
    }
}
