/*
 * Describes one step of a loading screen as a title and a subtitle, each carrying text plus color,
 * font and size resource ids. A nested factory supplies the two standard label styles, and the
 * companion builds a fixed set of phases from them. Phases compare by value, so a phase rebuilt
 * with the same settings matches a companion phase as far as UiText compares equal. copy lets a
 * caller keep the title and swap only the subtitle.
 */
package com.belsaro.ui.model

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import com.belsaro.R
import com.belsaro.ui.global.models.UiText

class LoaderAnimationPhase (
    val title: LabelSetting,
    val subtitle: LabelSetting
){
    /**
     * The resource ids are plain Int values; nothing here checks them beyond the androidx
     * annotations that lint reads.
     */
    class LabelSetting(
        text: UiText.ResourceText,
        @ColorRes val textColorRes: Int,
        @FontRes @DrawableRes val typefaceRes: Int,
        @DimenRes val textSizeRes: Int
    ) {
        /**
         * Stored as the broader UiText type even though the constructor accepts only
         * resource-backed text.
         */
        val text: UiText = text

        /**
         * Both styles share the font arg_circular_regular and the size arg_30sp. They differ only
         * in color resource: arg_colorBlack for the primary label and arg_colorGrayTransparent40
         * for the secondary one.
         */
        internal object LabelSettingFactory {
            fun primaryLabel(text: UiText.ResourceText) = LabelSetting(
                text,
                R.color.arg_colorBlack,
                R.font.arg_circular_regular,
                R.dimen.arg_30sp
            )

            fun secondaryLabel(text: UiText.ResourceText) = LabelSetting(
                text,
                R.color.arg_colorGrayTransparent40,
                R.font.arg_circular_regular,
                R.dimen.arg_30sp
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LabelSetting) return false

            if (text != other.text) return false
            if (textColorRes != other.textColorRes) return false
            if (typefaceRes != other.typefaceRes) return false
            if (textSizeRes != other.textSizeRes) return false

            return true
        }

        /**
         * Resource ids are already Int, so they are added in directly without calling hashCode.
         */
        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + textColorRes
            result = 31 * result + typefaceRes
            result = 31 * result + textSizeRes
            return result
        }

        override fun toString(): String {
            return "LabelSetting(text=$text, textColorRes=$textColorRes, typefaceRes=$typefaceRes, textSizeRes=$textSizeRes)"
        }
    }

    /**
     * This phase with another subtitle; the title stays.
     */
    fun copy(subTitle: LabelSetting = subtitle) = LoaderAnimationPhase(title, subTitle)

    /**
     * Each phase is created once, when the companion is first used, and is shared from then on.
     * encryptPhase, sendPhase and awaitPhase share the arg_loader_connecting title. confirmPhase,
     * payoutPhase, depositPhase and updatePhase share arg_loader_processing. Within each group
     * only the subtitle differs, and every text is built with an empty argument list.
     */
    companion object {
        val encryptPhase = LoaderAnimationPhase(
            LabelSetting.LabelSettingFactory.primaryLabel(
                UiText.ResourceText(R.string.arg_loader_connecting, emptyList())
            ),
            LabelSetting.LabelSettingFactory.secondaryLabel(
                UiText.ResourceText(R.string.arg_loader_encrypting, emptyList())
            )
        )
        val sendPhase = LoaderAnimationPhase(
            LabelSetting.LabelSettingFactory.primaryLabel(
                UiText.ResourceText(R.string.arg_loader_connecting, emptyList())
            ),
            LabelSetting.LabelSettingFactory.secondaryLabel(
                UiText.ResourceText(R.string.arg_loader_sending_data, emptyList())
            )
        )
        val awaitPhase = LoaderAnimationPhase(
            LabelSetting.LabelSettingFactory.primaryLabel(
                UiText.ResourceText(R.string.arg_loader_connecting, emptyList())
            ),
            LabelSetting.LabelSettingFactory.secondaryLabel(
                UiText.ResourceText(R.string.arg_loader_awaiting_response, emptyList())
            )
        )
        // This is the only phase whose title is built without the factory, which lets it use the
        // arg_colorGreen60 color while keeping the shared font and size.
        val connectedPhase = LoaderAnimationPhase(
            LabelSetting(
                UiText.ResourceText(R.string.arg_loader_connected, emptyList()),
                R.color.arg_colorGreen60,
                R.font.arg_circular_regular,
                R.dimen.arg_30sp
            ),
            LabelSetting.LabelSettingFactory.secondaryLabel(
                UiText.ResourceText(R.string.arg_loader_retrieving_dds, emptyList())
            )
        )
        val confirmPhase = LoaderAnimationPhase(
            LabelSetting.LabelSettingFactory.primaryLabel(
                UiText.ResourceText(R.string.arg_loader_processing, emptyList())
            ),
            LabelSetting.LabelSettingFactory.secondaryLabel(
                UiText.ResourceText(R.string.arg_loader_confirming, emptyList())
            )
        )
        val payoutPhase = LoaderAnimationPhase(
            LabelSetting.LabelSettingFactory.primaryLabel(
                UiText.ResourceText(R.string.arg_loader_processing, emptyList())
            ),
            LabelSetting.LabelSettingFactory.secondaryLabel(
                UiText.ResourceText(R.string.arg_loader_updating_payout_settings, emptyList())
            )
        )
        val depositPhase = LoaderAnimationPhase(
            LabelSetting.LabelSettingFactory.primaryLabel(
                UiText.ResourceText(R.string.arg_loader_processing, emptyList())
            ),
            LabelSetting.LabelSettingFactory.secondaryLabel(
                UiText.ResourceText(R.string.arg_loader_updating_deposit_settings, emptyList())
            )
        )
        val updatePhase = LoaderAnimationPhase(
            LabelSetting.LabelSettingFactory.primaryLabel(
                UiText.ResourceText(R.string.arg_loader_processing, emptyList())
            ),
            LabelSetting.LabelSettingFactory.secondaryLabel(
                UiText.ResourceText(R.string.arg_loader_updating, emptyList())
            )
        )
    }

    /**
     * Two phases are equal when both label settings match field by field, which in turn depends on
     * how UiText compares its text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoaderAnimationPhase) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoaderAnimationPhase(title=$title, subtitle=$subtitle)"
    }
}
