/*
 * Base fragment that inflates a ViewBinding of the subclass's type in onCreateView but delays its
 * setup hooks until the fragment first becomes visible. Visibility comes from onResume/onPause,
 * onHiddenChanged and setUserVisibleHint, all routed through setFragmentVisibility. The first
 * visible call for each view runs beforeInit, initView, initData and initListener; later visible
 * calls run onVisible. As in the activity base, ViewModels come from the host activity's scope or
 * VMApplication's scope, and activity-scoped BaseViewModels drive a LoadingDialog.
 */
package com.obvinix.architecture.page

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obvinix.architecture.VMApplication
import com.obvinix.architecture.view.LoadingDialog
import unnamed.inflateBinding

/**
 * 该Fragment基于ViewPager1+FragmentPagerAdapter实现
 */
abstract class BaseVMFragment<VB : ViewBinding> : Fragment() {

    private val TAG by lazy {
        javaClass.simpleName
    }
    /**
     * True once lazyInit has run for the current view.
     */
    private var isInit = false
    /**
     * Created by the first showLoading call, with the host activity as its context.
     */
    lateinit var loadingDialog: LoadingDialog

    /**
     * 该方法相当于Activity onCreateView()，可以在这里进行VB初始化绑定和View相关初始化操作
     */
    abstract fun initView()

    /**
     * 可在这里调用Presenter初始化数据
     */
    protected open fun initData() {}

    /**
     * 懒加载之前调用,有些东西一定要在懒加载之前做好
     */

    open fun beforeInit() {}

    protected open fun initListener() {}


    private lateinit var _binding: VB
    /**
     * Throws if read before onCreateView has run.
     */
    val binding get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false inflates against the container without attaching to it; the fragment
        // manager adds the returned root itself.
        _binding =  inflateBinding(this,layoutInflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view gets its own lazyInit when it next shows.
        isInit = false
        onViewDestroyed()
    }

    override fun onDetach() {
        super.onDetach()
        // After detaching, a first call to getActivityViewModel or getApplicationViewModel throws
        // on mActivity!!.
        mActivity = null
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment through a transaction counts as invisible, and showing it counts as
        // visible.
        setFragmentVisibility(!hidden)
    }

    override fun onPause() {
        super.onPause()
        // Pausing always reports invisible, even for the page currently on screen.
        setFragmentVisibility(false)
    }

    override fun onResume() {
        super.onResume()
        // Resuming reports visible only if the pager hint is true and the fragment is not hidden.
        // Pages the pager marked false stay uninitialised until setUserVisibleHint(true) arrives.
        if (userVisibleHint && !isHidden) {
            setFragmentVisibility(true)
        }
    }

    /**
     * Last state given to setFragmentVisibility; it starts false, so the first visible call counts
     * as a change.
     */
    private var fragmentVisibility = false
    open fun onVisible() {

    }

    open fun onViewDestroyed() {

    }

    /**
     * Repeated calls with an unchanged state do nothing. The first visible call of each view runs
     * lazyInit, and later ones call onVisible.
     */
    fun setFragmentVisibility(visible: Boolean) {
        if (fragmentVisibility == visible) {
            return
        }
        fragmentVisibility = visible
        if (visible) {
            if (isInit) {
                onVisible()
            } else {
                lazyInit()
            }
        } else {
            onInvisible()
        }
    }

    protected open fun onInvisible() {


    }

    private fun lazyInit() {
        //FragmentPagerAdapter初始化执行setUserVisibleHint(false),Activity走onResume()生命周期时setUserVisibleHint(true),


        isInit = true
        // Same hook order as BaseVMActivity, but run once per created view: after onDestroyView
        // and a new onCreateView, the next visible call runs them again.
        beforeInit()
        initView()
        initData()
        initListener()
    }


    /**
     * 获取Activity级作用域ViewModel,该ViewModel实例在宿主Activity和它管理的多个Fragment之间共享
     */

    private var mActivity: AppCompatActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    private lateinit var mActivityProvider: ViewModelProvider

    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T {
        if (!::mActivityProvider.isInitialized) {
            // Keyed to the host activity's store, so every fragment of that activity gets the same
            // instance for a class.
            mActivityProvider = ViewModelProvider(mActivity!!)
        }
        val viewModel = mActivityProvider[modelClass]
        if (viewModel is BaseViewModel) {
            bindViewModel(viewModel)
        }
        return viewModel
    }

    private var mFragmentProvider: ViewModelProvider? = null

    private lateinit var mApplicationProvider: ViewModelProvider

    /**
     * 获取Application级作用域ViewModel,在多个页面之间共享数据
     */
    protected fun <T : ViewModel> getApplicationViewModel(modelClass: Class<T>): T {
        if (!::mApplicationProvider.isInitialized) {
            // Throws if the fragment is detached, because null cannot be cast to the non-null
            // VMApplication, or if the Application is not a VMApplication.
            mApplicationProvider = ViewModelProvider(
                mActivity?.applicationContext as VMApplication,
                getViewModelFactory(mActivity!!)
            )
        }
        return mApplicationProvider[modelClass]
    }


    /**
     * 加载框字符
     */
    private fun bindViewModel(model: BaseViewModel) {
        // The fragment itself is the lifecycle owner, not its view, so these observers stay active
        // across view recreation until the fragment is destroyed.
        model.uiEvents.messageEvent.observe(this) { msg ->
            showLoading(msg)
        }
        model.uiEvents.loadingEvent.observe(this) { loading ->
            dismissLoading()
        }
    }

    @Throws(IllegalAccessException::class)
    private fun requireApplication(activity: Activity): Application {
        return activity.application ?: throw IllegalAccessException(
            "Your Activity/Fragment is not yet attached "
                    + "to Application. You can't request ViewModel before onCreate call."
        )
    }

    protected fun getViewModelFactory(activity: Activity): ViewModelProvider.Factory {
        val application = requireApplication(activity)
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    /**
     * Example: FragmentPagerAdapter sets false on an off-screen page, so onResume skips it; when
     * the user swipes to it, true arrives while resumed and lazyInit runs.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before onResume there may be no view yet; onResume applies the hint then.
        if (isResumed) setFragmentVisibility(isVisibleToUser)
    }

    protected open fun showLoading(msg: String) {
        // The dialog is always cancelable here, unlike the activity's version, which takes a
        // parameter.
        if (!::loadingDialog.isInitialized && mActivity != null)
            loadingDialog = LoadingDialog(mActivity!!)
        loadingDialog.apply {
            setTipText(msg)
            setCancelableAndOutside(true)
            show()
        }
    }

    open fun dismissLoading() {
        if (::loadingDialog.isInitialized) loadingDialog.dismiss()
    }

}
