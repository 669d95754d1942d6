/*
 * Builds MaterialRadioButton in a Robolectric activity themed with Theme_Oblelia and checks its
 * button tint. With useMaterialThemeColors on, the enabled and checked colour is
 * colorControlActivated layered fully opaque over colorSurface. Turning the option off removes the
 * tint list, and an explicit buttonTint attribute keeps its own colour.
 */
package com.oblelia.canliskor.parts

import android.R.attr.state_checked
import android.R.attr.state_enabled
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.CompoundButtonCompat
import app.ui.radio.MaterialRadioButton
import com.google.android.material.color.MaterialColors
import com.oblelia.canliskor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaterialRadioButtonTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        // The theme is set before setup so that the activity and its views resolve the app's
        // colour attributes.
        it.get().setTheme(R.style.Theme_Oblelia)
    }.setup().get()

    private fun attached(vararg attrs: Pair<Int, String>): MaterialRadioButton {
        val set = Robolectric.buildAttributeSet()
        attrs.forEach { (attr, value) -> set.addAttribute(attr, value) }
        // The test names say the tint is applied once the button is attached, so the button is
        // made the activity's content before it is returned.
        return MaterialRadioButton(activity, set.build()).also { activity.setContentView(it) }
    }

    @Test
    fun themeColoursTintTheButtonOnceAttached() {
        val button = attached(R.attr.useMaterialThemeColors to "true")
        val tint = CompoundButtonCompat.getButtonTintList(button)!!
        val activated = MaterialColors.getColor(button, R.attr.colorControlActivated)
        val surface = MaterialColors.getColor(button, R.attr.colorSurface)
        // Magenta is used only if the enabled and checked state has no colour of its own.
        val checked = tint.getColorForState(intArrayOf(state_enabled, state_checked), Color.MAGENTA)
        assertEquals(MaterialColors.layer(surface, activated, 1f), checked)
        button.setUseMaterialThemeColors(false)
        assertNull(CompoundButtonCompat.getButtonTintList(button))
    }

    @Test
    fun explicitButtonTintIsKept() {
        val button = attached(R.attr.useMaterialThemeColors to "true", R.attr.buttonTint to "#FF00FF00")
        assertEquals(ColorStateList.valueOf(0xFF00FF00.toInt()).defaultColor, CompoundButtonCompat.getButtonTintList(button)!!.defaultColor)
    }
}
