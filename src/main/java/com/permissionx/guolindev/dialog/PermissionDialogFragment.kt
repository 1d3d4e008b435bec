/*
 * A dialog fragment built on RationaleDialogFragment that inflates its own layout into a window
 * with a transparent background and writes the stored message into that layout through view
 * binding. The binding exists only from onCreateView to onDestroyView, so binding may be read only
 * in that span. A table maps single runtime permissions to their permission groups, such as
 * READ_SMS and SEND_SMS both to SMS.
 */
package com.permissionx.guolindev.dialog

import android.Manifest
import android.Manifest.permission.*
import android.Manifest.permission_group.*
import android.annotation.TargetApi
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.permissionx.guolindev.R
import com.permissionx.guolindev.databinding.PermissionDialogLayoutBinding

/**
 * Lint treats the class as built for API 30, so it does not flag the newer permission constants in
 * the table below.
 */
@TargetApi(30)
class PermissionDialogFragment : RationaleDialogFragment() {

    /**
     * Null before the view is created and again after it is destroyed.
     */
    private var _binding: PermissionDialogLayoutBinding? = null

    /**
     * Throws if read while _binding is null, such as after onDestroyView.
     */
    private val binding get() = _binding!!

    private var message: String = ""

    private var dialogStyle: List<String> = emptyList()

    /**
     * Several keys share one group, for example the three location permissions all map to
     * LOCATION.
     */
    private val permissionGroups = mapOf(
        READ_CALENDAR to CALENDAR,
        WRITE_CALENDAR to CALENDAR,
        READ_CALL_LOG to CALL_LOG,
        WRITE_CALL_LOG to CALL_LOG,
        PROCESS_OUTGOING_CALLS to CALL_LOG,
        Manifest.permission.CAMERA to Manifest.permission_group.CAMERA,
        READ_CONTACTS to CONTACTS,
        WRITE_CONTACTS to CONTACTS,
        GET_ACCOUNTS to CONTACTS,
        Manifest.permission.ACCESS_FINE_LOCATION to LOCATION,
        ACCESS_COARSE_LOCATION to LOCATION,
        ACCESS_BACKGROUND_LOCATION to LOCATION,
        RECORD_AUDIO to MICROPHONE,
        READ_PHONE_STATE to PHONE,
        READ_PHONE_NUMBERS to PHONE,
        CALL_PHONE to PHONE,
        Manifest.permission.ANSWER_PHONE_CALLS to Manifest.permission_group.PHONE,
        ADD_VOICEMAIL to PHONE,
        Manifest.permission.USE_SIP to Manifest.permission_group.PHONE,
        ACCEPT_HANDOVER to PHONE,
        Manifest.permission.BODY_SENSORS to Manifest.permission_group.SENSORS,
        Manifest.permission.ACTIVITY_RECOGNITION to Manifest.permission_group.ACTIVITY_RECOGNITION,
        SEND_SMS to SMS,
        Manifest.permission.RECEIVE_SMS to Manifest.permission_group.SMS,
        READ_SMS to SMS,
        RECEIVE_WAP_PUSH to SMS,
        RECEIVE_MMS to SMS,
        READ_EXTERNAL_STORAGE to STORAGE,
        WRITE_EXTERNAL_STORAGE to STORAGE,
        ACCESS_MEDIA_LOCATION to STORAGE
    )

    private val permissions = HashSet<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clearing the window background leaves only the inflated layout's own drawing visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // attachToRoot is false because the framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.permission_dialog_layout, container, false)
        val binding = PermissionDialogLayoutBinding.bind(view)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps the fragment from holding a destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.e.text = message
        requireNotNull(dialogStyle)

    }

}
