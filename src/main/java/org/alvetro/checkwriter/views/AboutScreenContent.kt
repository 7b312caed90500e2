package org.alvetro.checkwriter.views

import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.ui.platform.n0_2
import androidx.compose.ui.platform.t1_2
import org.alvetro.checkwriter.R
import ui.AppBar
import app.checkprint.AppUtils
import y9.p
import z9.i

/**
 * Content lambda for the About screen. Both arguments are cast without checks, so the first must
 * be a g0.g_2 and the second a Number; any other type throws ClassCastException.
 */
class AboutScreenContent(@JvmField val activity: AboutActivity) : i(2), p<Any?, Any?, Any?> {

    override fun I(o: Any?, o1: Any?): Any? {
        val composer = o as g0.g_2
        // Kotlin infix operators bind left to right, so this is (flags and 0xb) xor 2. It is zero
        // only when bit 1 is set and bits 0 and 3 are clear. For example, 2 gives 0 and passes
        // this test. 3 gives 1 and 10 gives 8, so both go to the else branch.
        if (((o1 as Number).toInt() and 0xb xor 2) == 0 && composer.x()) {
            composer.d()
        } else {
            // Outer column: app bar above the scrollable content
            composer.e(-1113030915)
            val modifier = r0.f_2.a_2.v
            val verticalArrangement = y.a_2.d
            val alignment = r0.a_2.a_3.f
            val columnMeasurePolicy = y.e_2.a(alignment, composer)
            composer.e(1376089394)
            val density = composer.v(n0_2.e_4) as a2.b_2
            val layoutDirection = composer.v(n0_2.j_3) as a2.j_2
            val viewConfiguration = composer.v(n0_2.n_3) as t1_2
            val materialize = i1.h_2.a(modifier)
            if (composer.F() !is g0.d_2<*>) {
                e.a_2.m()
            }
            composer.w()
            if (composer.o()) {
                composer.H(k1.a_2.a_3.b_4)
            } else {
                composer.r()
            }
            composer.D()
            e.b_2.g(composer, columnMeasurePolicy, k1.a_2.a_3.e_4)
            e.b_2.g(composer, density, k1.a_2.a_3.d_4)
            e.b_2.g(composer, layoutDirection, k1.a_2.a_3.f)
            e.b_2.g(composer, viewConfiguration, k1.a_2.a_3.g)
            composer.h()
            (materialize as n0.b_2).H(g0.n1_2<k1.a_2>(composer), composer, 0)
            composer.e(2058660585)
            composer.e(276693625)
            val activity = this.activity.activity
            AppBar.AppBar(activity, composer, 8)
            val alignment2 = r0.a_2.a_3.g
            val defaultValue = v.s0_2.a
            composer.e(122203352)
            val inputs = arrayOfNulls<Any>(0)
            val scrollStateCompanion = v.a1_2.f
            val scrollState = b1.c_2.d(inputs, v.a1_2.g, v.t0_2(0), composer, 4) as v.a1_2
            composer.B()
            val modifier2 = y.b0_2.e(r0.e_2.a(modifier, androidx.compose.ui.platform.a1_2.a.w, v.z0_2(scrollState, true, null, false)))
            val padding = this.activity.activity
            // Padding from the dimension resource, converted from pixels to dp
            val paddingValue = Math.round(padding.resources.getDimension(R.dimen.activity_padding).toInt() / padding.resources.displayMetrics.density).toFloat()
            // The same rounded value is used for all four sides.
            val realPadding = modifier2.m(y.j_2(paddingValue, paddingValue, paddingValue, paddingValue))
            // Scrollable, centered content column
            composer.e(-1113030915)
            val columnMeasurePolicy2 = y.e_2.a(alignment2, composer)
            composer.e(1376089394)
            val density2 = composer.v(n0_2.e_4) as a2.b_2
            val layoutDirection2 = composer.v(n0_2.j_3) as a2.j_2
            val viewConfiguration2 = composer.v(n0_2.n_3) as t1_2
            val materialize2 = i1.h_2.a(realPadding)
            if (composer.F() !is g0.d_2<*>) {
                e.a_2.m()
            }
            composer.w()
            if (composer.o()) {
                composer.H(k1.a_2.a_3.b_4)
            } else {
                composer.r()
            }
            composer.D()
            e.b_2.g(composer, columnMeasurePolicy2, k1.a_2.a_3.e_4)
            e.b_2.g(composer, density2, k1.a_2.a_3.d_4)
            e.b_2.g(composer, layoutDirection2, k1.a_2.a_3.f)
            e.b_2.g(composer, viewConfiguration2, k1.a_2.a_3.g)
            composer.h()
            (materialize2 as n0.b_2).H(g0.n1_2<k1.a_2>(composer), composer, 0)
            composer.e(2058660585)
            composer.e(276693625)
            v.i0_2.a(e.g_2.h(composer), b0.v_2.j(R.string.icon, composer), y.c0_2(128f, 128f, 128f, 128f), null, null, 0.0f, null, composer, 392, 120)
            d0.b0_2.b(b0.v_2.j(R.string.appName, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, (composer.v(d0.f0_2.a_5) as d0.e0).d, composer, 0, 0, 32766)
            // A NameNotFoundException is logged and yields null instead of stopping the screen.
            // versionName itself may also be null. In both cases the string template prints the
            // text "null" at the start of the version line.
            val versionName = try {
                this.activity.packageManager.getPackageInfo(this.activity.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                AppUtils.logException(e, true)
                null
            }
            // The text is the version name, a space, a line break, then " model, API: level,
            // WebView: version", so the second line starts with a space.
            c0.l_2.b(null, h6.i0_2.e(composer, -819892942, VersionInfoText("$versionName \n ${Build.MODEL}, API: ${Build.VERSION.SDK_INT}, WebView: ${AppUtils.getWebViewVersion(activity)}")) as p<g0.g_2, Int, p9.j_2>, composer, 48, 1)
            d0.b0_2.b(b0.v_2.j(R.string.copyright, composer) + ' ' + b0.v_2.j(R.string.appDeveloperName, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, (composer.v(d0.f0_2.a_5) as d0.e0).f, composer, 0, 0, 32766)
            d0.b0_2.b(b0.v_2.j(R.string.privacyPolicy, composer), v.c_2.c(l7.e_2.r(30f), PrivacyPolicyClickHandler(this.activity)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, q1.r_2(0L, 0L, null, null, null, 0L, z1.d_2.c, null, 0L, 258047), composer, 0, 0, 32764)
            d0.b0_2.b(b0.v_2.j(R.string.terms, composer), v.c_2.c(l7.e_2.r(10f), TermsClickHandler(this.activity)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, q1.r_2(0L, 0L, null, null, null, 0L, z1.d_2.c, null, 0L, 258047), composer, 0, 0, 32764)
            d0.b0_2.b(b0.v_2.j(R.string.thirdParty, composer), v.c_2.c(l7.e_2.r(10f), ThirdPartyClickHandler(this.activity)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, q1.r_2(0L, 0L, null, null, null, 0L, z1.d_2.c, null, 0L, 258047), composer, 0, 0, 32764)
            // Row: e-mail label and link
            val modifier3 = l7.e_2.r(30f)
            composer.e(-1989997165)
            val arrangement = y.a_2.a
            val horizontalArrangement = y.a_2.b
            val alignment3 = r0.a_2.a_3.d
            val rowMeasurePolicy = y.p.a(horizontalArrangement, alignment3, composer)
            composer.e(1376089394)
            val density3 = composer.v(n0_2.e_4) as a2.b_2
            val layoutDirection3 = composer.v(n0_2.j_3) as a2.j_2
            val viewConfiguration3 = composer.v(n0_2.n_3) as t1_2
            val materialize3 = i1.h_2.a(modifier3)
            if (composer.F() !is g0.d_2<*>) {
                e.a_2.m()
            }
            composer.w()
            if (composer.o()) {
                composer.H(k1.a_2.a_3.b_4)
            } else {
                composer.r()
            }
            composer.D()
            e.b_2.g(composer, rowMeasurePolicy, k1.a_2.a_3.e_4)
            e.b_2.g(composer, density3, k1.a_2.a_3.d_4)
            e.b_2.g(composer, layoutDirection3, k1.a_2.a_3.f)
            e.b_2.g(composer, viewConfiguration3, k1.a_2.a_3.g)
            composer.h()
            (materialize3 as n0.b_2).H(g0.n1_2<k1.a_2>(composer), composer, 0)
            composer.e(2058660585)
            composer.e(-326682362)
            // The trailing space keeps the label apart from the link that follows it in the same
            // row.
            d0.b0_2.b(b0.v_2.j(R.string.email, composer) + " ", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534)
            d0.b0_2.b(b0.v_2.j(R.string.appEmail, composer), v.c_2.c(modifier, EmailClickHandler(this.activity)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, q1.r_2(0L, 0L, null, null, null, 0L, z1.d_2.c, null, 0L, 258047), composer, 0, 0, 32764)
            composer.B()
            composer.B()
            composer.C()
            composer.B()
            composer.B()
            // Row: website label and link
            val modifier4 = l7.e_2.r(10f)
            composer.e(-1989997165)
            val horizontalArrangement2 = y.a_2.b
            val alignment4 = r0.a_2.a_3.d
            val rowMeasurePolicy2 = y.p.a(horizontalArrangement2, alignment4, composer)
            composer.e(1376089394)
            val density4 = composer.v(n0_2.e_4) as a2.b_2
            val layoutDirection4 = composer.v(n0_2.j_3) as a2.j_2
            val viewConfiguration4 = composer.v(n0_2.n_3) as t1_2
            val materialize4 = i1.h_2.a(modifier4)
            if (composer.F() !is g0.d_2<*>) {
                e.a_2.m()
            }
            composer.w()
            if (composer.o()) {
                composer.H(k1.a_2.a_3.b_4)
            } else {
                composer.r()
            }
            composer.D()
            e.b_2.g(composer, rowMeasurePolicy2, k1.a_2.a_3.e_4)
            e.b_2.g(composer, density4, k1.a_2.a_3.d_4)
            e.b_2.g(composer, layoutDirection4, k1.a_2.a_3.f)
            e.b_2.g(composer, viewConfiguration4, k1.a_2.a_3.g)
            composer.h()
            (materialize4 as n0.b_2).H(g0.n1_2<k1.a_2>(composer), composer, 0)
            composer.e(2058660585)
            composer.e(-326682362)
            // As in the e-mail row, the trailing space separates the label from the link.
            d0.b0_2.b(b0.v_2.j(R.string.website, composer) + " ", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534)
            d0.b0_2.b(b0.v_2.j(R.string.appWebsite, composer), v.c_2.c(modifier, WebsiteClickHandler(this.activity)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, q1.r_2(0L, 0L, null, null, null, 0L, z1.d_2.c, null, 0L, 258047), composer, 0, 0, 32764)
            composer.B()
            composer.B()
            composer.C()
            composer.B()
            composer.B()
            composer.B()
            composer.B()
            composer.C()
            composer.B()
            composer.B()
            composer.B()
            composer.B()
            composer.C()
            composer.B()
            composer.B()
        }
        return p9.j_2.a
    }
}
