/*
 * A shared Robolectric harness that drives MainActivity as a user would. launch builds and resumes
 * the activity, and tab moves the pager and returns the shown fragment's view. Further helpers
 * type into fields, tap views, read the entry list, and work dialogs and the options menu. Each
 * step that can post work is followed by idle, which runs the main looper, so toasts, dialogs and
 * list refreshes exist before the next assertion. Subclasses get a fresh launch before every test
 * unless they override setUp, as DatabaseRulesTest does to seed a database first.
 */
package com.dralevia.automaintenance

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Starts the app as a user does, from MainActivity, and reads what it shows. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var activity: MainActivity

    /**
     * open, so a subclass can skip the launch.
     */
    @Before
    open fun setUp() = launch()

    fun launch() {
        // setup() moves the activity through create, start and resume, so the pager and its first
        // fragment exist afterwards.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /**
     * Runs every task now queued on the main looper.
     */
    fun idle() = ShadowLooper.idleMainLooper()

    /** Shows tab index and answers the view of its fragment. */
    fun tab(index: Int, type: Class<out Fragment>): View {
        // false skips the scroll animation. The fragment is then found by class among the attached
        // fragments, and first fails the test if none matches.
        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(index, false)
        idle()
        return activity.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()
    }

    fun tap(view: View) {
        view.performClick()
        idle()
    }

    fun type(root: View, id: Int, text: String) = root.findViewById<TextView>(id).setText(text)

    fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    fun rows(root: View): List<String> {
        val list = root.findViewById<LinearLayout>(R.id.llEntries)
        // Each child of llEntries is cast to TextView, so a row of any other kind fails the cast.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    fun saveGas(gas: View, odometer: String, gallons: String, cost: String, station: String) {
        // The date is left as the form set it; only these four fields are typed.
        type(gas, R.id.etOdometer, odometer); type(gas, R.id.etGallons, gallons); type(gas, R.id.etCost, cost); type(gas, R.id.actvStation, station)
        tap(gas.findViewById(R.id.btnSave))
    }

    fun row(root: View, index: Int): View = root.findViewById<LinearLayout>(R.id.llEntries).getChildAt(index)

    /**
     * null when no toast has been shown.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Answers only the most recently shown dialog.
     */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Texts of the visible, non-button TextViews in the dialog's window, in depth-first order.
     */
    fun dialogTexts(): List<String> = texts(dialog().window!!.decorView)

    /**
     * !! fails the test when the dialog holds no view of that type.
     */
    fun <T : View> dialogView(type: Class<T>): T = find(dialog().window!!.decorView, type)!!

    /**
     * Defaults to the positive button; the latest dialog must be an appcompat AlertDialog, or the
     * cast fails.
     */
    fun pressDialogButton(which: Int = DialogInterface.BUTTON_POSITIVE) {
        (dialog() as androidx.appcompat.app.AlertDialog).getButton(which).performClick()
        idle()
    }

    /**
     * performItemClick on the list view calls the setItems callback with that position.
     */
    fun chooseDialogItem(position: Int) {
        (dialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, position, 0)
        idle()
    }

    /** Picks an item of the options menu that the activity inflates. */
    fun menu(id: Int) {
        // A Robolectric menu is filled by the activity's own onCreateOptionsMenu, so findItem
        // returns an item whose id the activity handles.
        val menu = RoboMenu(activity)
        activity.onCreateOptionsMenu(menu)
        activity.onOptionsItemSelected(menu.findItem(id))
        idle()
    }

    /**
     * Buttons and hidden views are left out, so only title and message lines are compared.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> if (view is Button || view.visibility != View.VISIBLE) emptyList() else listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Depth-first search that answers the first match, the root included.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
