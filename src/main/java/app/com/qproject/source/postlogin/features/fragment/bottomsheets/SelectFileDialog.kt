/*
 * Shows a bottom sheet where the user picks either an image through the ImagePicker library or a
 * PDF through the system content picker. It then reports the chosen URI to a
 * ProfileSelectionInterface listener and closes. Images return through the launcher callback, and
 * PDFs return through onActivityResult, matched on FILE_PICKER_REQUEST_CODE. Both paths store the
 * URI in uri, call OnItemSelected with a source label, the URI string and a type label, then
 * dismiss. The listener must be set with setmListner before a pick completes.
 */
package app.com.qproject.source.postlogin.features.fragment.bottomsheets

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.activity.result.contract.ActivityResultContracts

import app.com.qproject.R
import app.com.qproject.framework.Database.entity.MyFamilyListResponseBean
import app.com.qproject.framework.Fragments.MasterFragment
import app.com.qproject.framework.Widgets.QupBottomSheetDialogFragment
import app.com.qproject.source.postlogin.activity.QupHomeActivity
import app.com.qproject.source.postlogin.features.family.Interface.ProfileSelectionInterface

import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider

import java.io.File

class SelectFileDialog : QupBottomSheetDialogFragment(), View.OnClickListener {
    private var mParentView: View? = null
    private var fromGallery: RelativeLayout? = null
    private var fromCamera: RelativeLayout? = null
    private var mListner: ProfileSelectionInterface? = null
    private var fromFileManager: RelativeLayout? = null
    private var byteArray: ByteArray? = null
    private lateinit var mCameraFileName: String
    private var FILE_PICKER_REQUEST_CODE = 101
    private var mMasterFragment: MasterFragment? = null
    private var masterFragment: MasterFragment? = null
    private var document_type: String? = null
    private var isImage: Boolean = false
    private var bean: MyFamilyListResponseBean? = null
    private var file: File? = null
    private var picturePath: String? = null
    private var uri: Uri? = null
    private var ext: String? = null
    private var currentPhotoPath: String? = null
    private var thumbnail: Bitmap? = null

    fun getmListner(): ProfileSelectionInterface? {
        return mListner
    }

    fun setmListner(mListner: ProfileSelectionInterface?) {
        this.mListner = mListner
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mParentView must be assigned before initUiComponents runs, because that method looks up
        // every row through it.
        mParentView = inflater.inflate(R.layout.selectfile_bottomsheet_layout, null)
        initUiComponents()
        return mParentView
    }


    private fun initUiComponents() {
        fromCamera = mParentView?.findViewById(R.id.upload_from_camera)
        fromGallery = mParentView?.findViewById(R.id.upload_from_gallery)
        fromFileManager = mParentView?.findViewById(R.id.upload_from_filemanager)

        fromGallery?.setOnClickListener(this@SelectFileDialog)
        fromCamera?.setOnClickListener(this@SelectFileDialog)
        // The camera row gets a click listener but is hidden straight away, so only the gallery
        // and file-manager rows can be tapped.
        fromCamera?.visibility = View.GONE
        fromFileManager?.setOnClickListener(this@SelectFileDialog)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.upload_from_gallery -> {
                // ImageProvider.BOTH lets the picker's own dialog offer camera or gallery, and the
                // result is delivered to launcher rather than to onActivityResult.
                ImagePicker.with(requireActivity())
                    .crop()
                    .cropFreeStyle()
                    .provider(ImageProvider.BOTH)
                    .createIntentFromDialog { launcher.launch(it) }
            }

            R.id.upload_from_filemanager -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                // CATEGORY_OPENABLE limits results to URIs that can be opened as streams, and the
                // MIME type restricts the choice to PDFs.
                intent.type = "application/pdf"
                startActivityForResult(intent, FILE_PICKER_REQUEST_CODE)

            }
        }
    }

    /**
     * Registering as a property initializer runs during construction, which the Activity Result
     * API requires before the fragment is created.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultCode = result.resultCode
        val data = result.data
        // Handle the resultCode
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Image Uri will not be null for RESULT_OK
                val fileUri = data?.data!!
                uri=fileUri
                // A camera capture from the picker is reported with the same "Gallery" and
                // "GalleryImage" labels as a gallery pick.
                mListner!!.OnItemSelected("Gallery", fileUri.toString(),"GalleryImage")
                isImage = false
                dismiss()
            }
            // On a picker error, only the cached uri is cleared; the sheet stays open and the
            // listener is not called.
            ImagePicker.RESULT_ERROR -> {
                uri = null
            }
            else -> {
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or unrelated result fails this check, so nothing is reported and the sheet
        // stays open.
        if (resultCode == Activity.RESULT_OK && requestCode == FILE_PICKER_REQUEST_CODE) {
            val fileUri = data?.data
            uri = fileUri!!
            mListner!!.OnItemSelected("Pdf", fileUri.toString(),"Pdffile")
            dismiss()
        }
    }


    override fun onResume() {
        super.onResume()
        // The cast means the sheet must be hosted by QupHomeActivity.
        masterFragment = (activity as QupHomeActivity).getCurrentFragment()
    }

    companion object {
        private const val TAG = "UploadFromBoshTAG"
    }
}
