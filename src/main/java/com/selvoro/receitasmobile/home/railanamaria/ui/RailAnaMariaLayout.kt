/*
 * Shows a branded rail: a background image, a header row of two images, and a horizontally
 * scrolling row of tappable cards, one per entry in the given category list. The background Box
 * and the content Column are emitted side by side at this function's top level, so how they
 * overlap depends on the layout that calls it. Each card shows its category name. Tapping a card
 * builds a deep-link request from that category's name, id and tenant and hands it to the optional
 * NavController.
 */
package com.selvoro.receitasmobile.home.railanamaria.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import com.selvoro.receitasmobile.coreui.DrawableResources
import com.selvoro.receitasmobile.coreui.theme.AppTypography
import com.selvoro.receitasmobile.coreui.theme.ThemeColors
import com.selvoro.receitasmobile.coreui.theme.shapes
import com.selvoro.receitasmobile.coreui.theme.ThemedImage
import home.feed.HomeCategories

/**
 * Card count and labels come only from the list, so an empty list shows the header with no cards.
 * When navController is null, cards still draw but taps do nothing.
 */
@Composable
fun RailAnaMariaLayout(list: List<HomeCategories>, navController: NavController? = null) {

    Box(
        modifier = Modifier.background(ThemeColors.mint)
    ) {
        ThemedImage(
            resourceName = DrawableResources.bcg_layer_rail_ana_maria,
            contentDescription = "",
            modifier = Modifier
                .width(550.dp)
                .height(320.dp),
        )
    }
    Column(
        modifier = Modifier
    ) {
        Row(
            modifier = Modifier
        ) {
            // Padding comes before width and height, so the 120dp size applies inside the padding.
            // The image then takes 40+120+30 = 190dp across and 30+120+16 = 166dp down.
            ThemedImage(
                resourceName = DrawableResources.img_home_rail_photo_ana_maria,
                contentDescription = "",
                alignment = Alignment.Center,
                isCircular = true,
                modifier = Modifier
                    .padding(start = 40.dp, top = 30.dp, end = 30.dp, bottom = 16.dp)
                    .width(120.dp)
                    .height(120.dp),
            )

            // Same ordering as above: 160dp plus no horizontal padding gives 160dp across, and
            // 30+122+16 = 168dp down.
            ThemedImage(
                resourceName = DrawableResources.img_home_rail_name_ana_amaria,
                contentDescription = "",
                alignment = Alignment.TopEnd,
                modifier = Modifier
                    .padding(top = 30.dp, bottom = 16.dp)
                    .width(160.dp)
                    .height(122.dp),
            )
        }
        // The 16dp content padding surrounds the whole row on all sides, while spacedBy puts 16dp
        // only between neighbouring cards.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            // Items are keyed by position, and each card reads its category with list[index].
            items(list.size) { index ->
                val item = list[index]
                // The name goes through Uri.encode so characters such as spaces or slashes stay
                // inside one path segment. The id and tenant are inserted as they are.
                Surface(
                    modifier = Modifier
                        .width(168.dp)
                        .height(104.dp)
                        .clickable {
                            // Deep link to the secondary home screen of the tapped category
                            val request = NavDeepLinkRequest
                                .Builder
                                .fromUri(Uri.parse("receitas://homeSecondary/${Uri.encode(item.name)}/${item.id}?tenant=${item.tenant}"))
                                .build()
                            // The safe call makes a tap a no-op when no controller was supplied.
                            navController?.navigate(request)

                        },
                    shape = shapes.medium,
                    color = ThemeColors.peach
                ) {
                    // Bottom arrangement with start alignment pins the label to the card's
                    // lower-left corner, inset 16dp.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                bottom = 16.dp
                            ),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // A null name shows as empty text rather than failing.
                        Text(
                            text = item.name ?: "",
                            fontSize = 20.sp,
                            color = ThemeColors.blush,
                            softWrap = true,
                            style = AppTypography.subtitle,
                            textAlign = TextAlign.Start,
                        )
                    }
                }
            }
        }
    }

}
