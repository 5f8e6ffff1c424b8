/*
 * Scans QR codes from the camera into a surface view and hands the first decoded value to the
 * presenter's appByCode. onActivityCreated builds the detector and camera source, and the surface
 * callback then starts the camera once the surface exists and stops it when the surface is
 * destroyed. The camera starts only when permissions are held; otherwise they are requested, and
 * the result handler either starts the camera or goes back through the presenter. The welcome flag
 * lets one code through at a time, and duplicateApp shows an error snackbar, re-arms the flag and
 * restarts the camera.
 */
package ru.dramenia.app.ui.scanner

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder

import androidx.core.app.ActivityCompat

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

import java.io.IOException

import kotlinx.android.synthetic.main.fragment_scanner.view.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import permissions.dispatcher.PermissionUtils

import ru.dramenia.app.R
import ru.dramenia.app.domain.demo.Demo
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.getNegativeColor
import ru.dramenia.app.extension.makeSnackBar
import ru.dramenia.app.presentation.scanner.ScannerPresenter
import ru.dramenia.app.presentation.scanner.ScannerView
import ru.dramenia.app.ui.global.BaseFragment

import toothpick.Toothpick

class ScannerFragment : BaseFragment(), ScannerView {
    override val layoutRes = R.layout.fragment_scanner

    @InjectPresenter
    lateinit var presenter: ScannerPresenter

    /**
     * Moxy calls this to create the presenter, which is taken from the main_activity_scope
     * Toothpick scope rather than built here.
     */
    @ProvidePresenter
    fun providePresenter(): ScannerPresenter = Toothpick
            .openScope("main_activity_scope")
            .getInstance(ScannerPresenter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before the base
        // class's creation logic runs.
        Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    override fun duplicateApp() {
        view?.makeSnackBar(
            requireContext().getConfigString("error_add_app"),
            -1,
            requireContext().getNegativeColor()
        )?.show()
        // Re-arming the flag lets the next scanned code reach the presenter again.
        welcome = true
        // The camera is restarted only while the fragment still has a view, because
        // startWithPermission dereferences it.
        if (view != null) startWithPermission()
    }

    lateinit var barcodeDetector: BarcodeDetector
    lateinit var cameraSource: CameraSource

    // Only the first detected code is handled
    var welcome = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Only QR codes are decoded, and the camera source feeds every preview frame to this
        // detector.
        barcodeDetector = BarcodeDetector.Builder(requireContext()).setBarcodeFormats(Barcode.QR_CODE).build()
        cameraSource = CameraSource.Builder(requireContext(), barcodeDetector).setRequestedPreviewSize(1920, 1080).build()

        view!!.scannerView.holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
                }

                override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                    // Stopping here keeps the camera from drawing to a surface that no longer
                    // exists.
                    cameraSource.stop()
                }

                override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                    // Starting waits for this callback because CameraSource.start needs a ready
                    // surface holder.
                    startWithPermission()
                }

            })

        barcodeDetector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {
            }

            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems

                    // Frames with zero or several codes are ignored, so a code is only taken when
                    // it is alone in view.
                    if (barcodes.size() == 1 && welcome) {
                        // The flag is cleared at once on the detection thread, so later frames are
                        // skipped before the posted UI work has run.
                        welcome = false
                        // Detections arrive off the main thread, so stopping the camera and
                        // calling the presenter are both posted to the UI thread.
                        Handler(Looper.getMainLooper()).post {
                            cameraSource.stop() }

                        activity?.runOnUiThread {

                            val code = barcodes.valueAt(0).displayValue

                            presenter.appByCode(code)
                        }

                    }



            }

        })

        super.onActivityCreated(savedInstanceState)
    }

    @SuppressLint("MissingPermission")
    override fun startWithPermission() {
        // Both entries of PERMISSION_OPENCAMERA are spread as varargs, so the camera starts only
        // if every one is held.
        if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_OPENCAMERA)) {
            try {
                cameraSource.start(view!!.scannerView.holder)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } else {
            // The result comes back in onRequestPermissionsResult under this same request code.
            requestPermissions(PERMISSION_OPENCAMERA, requestCameraPermissionID)
        }
    }


    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    override fun checkCode(res: Demo) {

    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    val requestCameraPermissionID = 5
    private val PERMISSION_OPENCAMERA = arrayOf<String>(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when(requestCode){
            requestCameraPermissionID -> {
                // Index 0 matches CAMERA, the first element of the requested array. If it is
                // denied or the result is empty, the screen is left via the presenter.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // CAMERA is checked again against the context before starting, and the screen
                    // is left if it is not granted.
                    if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        presenter.onBackPressed()
                        return
                    }
                    try {
                        cameraSource.start(view!!.scannerView.holder)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                } else {
                    presenter.onBackPressed()
                }
                return
            }
        }
    }
}
