package com.oblelia.canliskor.testutil

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Main looper is PAUSED (Robolectric default): run posted work and a few Choreographer frames. */
fun pump(frames: Int = 10) {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(frames) { looper.idleFor(Duration.ofMillis(17)) }
    looper.idle()
}

fun composeRoots(root: View): List<ViewRootForTest> {
    val out = mutableListOf<ViewRootForTest>()
    fun walk(v: View) {
        if (v is ViewRootForTest) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

fun semanticsNodes(root: View): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
    composeRoots(root).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

fun composeTexts(root: View): List<String> =
    semanticsNodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

fun clickComposeText(root: View, text: String) {
    // the clickable node is the text node itself or one of its ancestors (merged semantics)
    val all = semanticsNodes(root)
    val target = all.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    var n: SemanticsNode? = target
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    checkNotNull(n) { "no clickable ancestor for '$text'" }.config[SemanticsActions.OnClick].action!!.invoke()
}

fun clickComposeContentDescription(root: View, desc: String) {
    val all = semanticsNodes(root)
    var n: SemanticsNode? = all.first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(desc) == true }
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    checkNotNull(n).config[SemanticsActions.OnClick].action!!.invoke()
}
