/*
 * onCreate injects first, then runs the hooks in a fixed order, each empty unless overridden; the
 * fragment helpers wrap the supportFragmentManager extensions.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.extensions.addFragment as addToManager
import app.extensions.replaceFragment as replaceInManager

/**
 * Base of the app's plain activities. onCreate injects the activity when the app's injector has a
 * binding for it, then calls the screen's set-up hook; a screen overrides the one hook it uses
 * ([onCreate] without arguments, [initViews], [setUpViews], [setupViews], [setUpView],
 * [setContentLayout] or [initialize]).
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate means injected fields are already set when fragments
        // restored there read them.
        injectIfBound(this, this)
        super.onCreate(savedInstanceState)
        // The hooks run after super.onCreate in this order, so a screen overriding several gets
        // them in exactly this sequence.
        onCreate()
        initViews()
        setUpViews()
        setupViews()
        setUpView()
        setContentLayout()
        initialize()
    }

    protected open fun onCreate() {}

    protected open fun initViews() {}

    protected open fun setUpViews() {}

    protected open fun setupViews() {}

    protected open fun setUpView() {}

    protected open fun setContentLayout() {}

    protected open fun initialize() {}

    fun addFragment(containerId: Int, fragment: Fragment) =
        supportFragmentManager.addToManager(containerId, fragment, fragment.javaClass.simpleName, false)

    fun replaceFragment(containerId: Int, fragment: Fragment) =
        supportFragmentManager.replaceInManager(containerId, fragment)
}
