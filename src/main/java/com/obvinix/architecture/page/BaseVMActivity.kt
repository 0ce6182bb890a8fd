/*
 * Base activity that inflates a ViewBinding of the subclass's type and draws under a transparent
 * status bar. It runs the subclass hooks in a fixed order: beforeInit, initView, initData,
 * initListener. ViewModels come from two scopes: the activity's own store, or VMApplication's
 * store, which is shared across pages. An activity-scoped BaseViewModel is wired so that its
 * messageEvent shows a lazily created LoadingDialog and its loadingEvent dismisses it.
 */
package com.obvinix.architecture.page

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obvinix.architecture.VMApplication
import com.obvinix.architecture.view.LoadingDialog
import unnamed.inflateBinding

abstract class BaseVMActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate before any hook runs; reading it earlier throws.
     */
    lateinit var binding: VB

    open val TAG: String = javaClass.simpleName

    /**
     * Created on the first showLoading and reused for every later call.
     */
    private lateinit var loadingDialog: LoadingDialog

    abstract fun initView(savedInstanceState: Bundle?)

    protected open fun beforeInit(savedInstanceState: Bundle?) {}

    protected open fun initListener() {}

    protected open fun initData() {}

    /**
     * Order matters: window flags are set before setContentView, the binding exists before any
     * hook uses it, and the root is padded so content starts below the transparent status bar.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setupStatusBar()
        // setupStatusBar has just set LIGHT_STATUS_BAR; passing false clears it again while
        // keeping LAYOUT_FULLSCREEN, so on API 23+ the status bar icons end up light on the dark
        // theme.
        setStatusBarLightMode(this, false)
        binding = inflateBinding(this,layoutInflater)
        setContentView(binding.root)
        // getIdentifier returns 0 when the dimen is not found, and then no padding is added; with
        // a height of 72px the root gets padding (0, 72, 0, 0), which replaces any padding set in
        // the layout.
        val resourceId =
            applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            val height = applicationContext.resources.getDimensionPixelSize(resourceId)
            binding.root.setPadding(0, height, 0, 0)
        }
        // initData runs before initListener, so listeners are not attached yet while initial data
        // loads.
        beforeInit(savedInstanceState)
        initView(savedInstanceState)
        initData()
        initListener()
    }


    /**
     * 加载框字符
     */
    private fun bindViewModel(model: BaseViewModel) {

        // Each message shows the loading dialog with that text. Any loadingEvent value, true or
        // false, dismisses it, because the value is ignored. The activity is the lifecycle owner,
        // so the observers are removed when it is destroyed.
        model.uiEvents.messageEvent.observe(this) { msg ->
            showLoading(msg)
        }
        model.uiEvents.loadingEvent.observe(this) { loading ->
            dismissLoading()
        }
    }

    /**
     * Throws when the activity has no Application yet, i.e. before it is attached.
     */
    @Throws(IllegalAccessException::class)
    private fun requireApplication(activity: Activity): Application {
        return activity.application ?: throw IllegalAccessException(
            "Your Activity/Fragment is not yet attached "
                    + "to Application. You can't request ViewModel before onCreate call."
        )
    }

    /**
     * Returns the shared AndroidViewModelFactory, which can also build AndroidViewModel subclasses
     * that take the Application.
     */
    protected fun getViewModelFactory(activity: Activity): ViewModelProvider.Factory {
        val application = requireApplication(activity)
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    /**
     * Each call updates the text and the cancelable flag of the same dialog and shows it again.
     */
    protected open fun showLoading(msg: String, cancelable: Boolean = true) {
        if (!::loadingDialog.isInitialized) loadingDialog = LoadingDialog(this)
        loadingDialog.apply {
            setTipText(msg)
            setCancelableAndOutside(cancelable)
            show()
        }
    }

    /**
     * Does nothing if showLoading was never called.
     */
    protected open fun dismissLoading() {
        if (::loadingDialog.isInitialized) loadingDialog.dismiss()
    }

    /**
     * 设置状态栏亮色主题
     * @param light true:亮色主题 false:暗色主题
     */
    protected fun setStatusBarLightMode(activity: Activity, light: Boolean) {
        // Without a window the call leaves everything unchanged.
        val window = activity.window ?: return
        if (light) {
            // In the light branch the existing flags are replaced, not merged, so
            // LAYOUT_FULLSCREEN from setupStatusBar is dropped; below API 23 nothing changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //android 6 api 23 设置状态的图标为灰色 (黑色主题)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        } else {
            // Here the existing flags are kept and only LIGHT_STATUS_BAR is cleared. For example,
            // LIGHT_STATUS_BAR or LAYOUT_FULLSCREEN becomes LAYOUT_FULLSCREEN. Below API 23 flags
            // stays 0, so every flag is cleared.
            var flags = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = window.decorView.systemUiVisibility
                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.decorView.systemUiVisibility =
                    flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                window.decorView.systemUiVisibility = flags
            }
        }
    }


    fun showToastRes(@StringRes resId: Int) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show()
    }

    fun showToast(msg: String){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 让view全屏
     */
    fun setupStatusBar() {
        // LAYOUT_FULLSCREEN lets the content draw behind the status bar, which is why onCreate
        // pads the root; the transparent color lets that content show through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//设置状态栏黑色字体
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = Color.TRANSPARENT
    }


    /**
     * Created on first use with the activity as owner, so its models survive configuration changes
     * along with the activity's store.
     */
    private lateinit var mActivityProvider: ViewModelProvider

    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (!::mActivityProvider.isInitialized) {
            mActivityProvider = ViewModelProvider(this)
        }
        // Asking for the same class again returns the same instance from this activity's store.
        val viewModel = mActivityProvider[modelClass]
        if (viewModel is BaseViewModel) {
            bindViewModel(viewModel)
        }
        return viewModel
    }

    /**
     * 获取Application级作用域ViewModel,在多个页面之间共享数据
     */
    private lateinit var mApplicationProvider: ViewModelProvider
    /**
     * Uses VMApplication's store, so every page asking for the same class gets the same instance.
     * The cast fails unless the app's Application class is a VMApplication. Unlike
     * getActivityViewModel, no loading events are wired here.
     */
    protected fun <T : ViewModel> getApplicationViewModel(modelClass: Class<T>): T {
        if (!::mApplicationProvider.isInitialized) {
            mApplicationProvider = ViewModelProvider(
                (applicationContext as VMApplication),
                getViewModelFactory(this)
            )
        }
        return mApplicationProvider[modelClass]
    }


}
