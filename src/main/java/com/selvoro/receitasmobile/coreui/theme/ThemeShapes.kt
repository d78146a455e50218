/*
 * Material shapes giving small, medium and large components rounded corners of 2, 6 and 18 dp.
 */
package com.selvoro.receitasmobile.coreui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shapes =
    Shapes(
        small = RoundedCornerShape(2.dp),
        medium = RoundedCornerShape(6.dp),
        large = RoundedCornerShape(18.dp),
    )
