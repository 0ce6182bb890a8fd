/*
 * Base dialog fragment that builds an AlertDialog around a ViewBinding of the subclass's type and
 * shows it full screen on a transparent background. onCreateDialog inflates the binding, lets the
 * subclass fill it in initView, then sets it as the dialog's view and makes the dialog
 * non-cancelable.
 */
package com.obvinix.architecture.page

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding
import unnamed.inflateBinding

abstract class BaseVMDialog<VB : ViewBinding> : AppCompatDialogFragment() {

    lateinit var binding: VB

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the Builder class for convenient dialog construction
        val builder = AlertDialog.Builder(requireActivity())
        binding = inflateBinding(this,layoutInflater)
        // initView runs before setView, so subclasses set up their views before the dialog exists;
        // binding is unset until this point.
        initView()
        builder.setView(binding.root)
        isCancelable = false

        // Create the AlertDialog object and return it
        return builder.create()
    }

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment creates the dialog before onCreateView, so its window can already be
        // styled here.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Resizing in onStart, once the dialog window is set up, makes it fill the screen instead
        // of using AlertDialog's default width.
        dialog?.window
            ?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
