package com.ixlalor.community.generated

import com.ixlalor.community.library.feedback.entity.elements.AddressElement
import com.ixlalor.community.library.feedback.entity.elements.AppSelectorElement
import com.ixlalor.community.library.feedback.entity.elements.AttachmentElement
import com.ixlalor.community.library.feedback.entity.elements.CheckboxElement
import com.ixlalor.community.library.feedback.entity.elements.ContactElement
import com.ixlalor.community.library.feedback.entity.elements.Element
import com.ixlalor.community.library.feedback.entity.elements.FeedbackTypeElement
import com.ixlalor.community.library.feedback.entity.elements.FillPromptElement
import com.ixlalor.community.library.feedback.entity.elements.InputTextElement
import com.ixlalor.community.library.feedback.entity.elements.InvisilityElement
import com.ixlalor.community.library.feedback.entity.elements.PrivacyPolicyElement
import com.ixlalor.community.library.feedback.entity.elements.RadioElement
import com.ixlalor.community.library.feedback.entity.elements.SelectElement
import com.ixlalor.community.library.feedback.entity.elements.SplitLineElement
import com.ixlalor.community.library.feedback.entity.elements.SubmitElement
import com.ixlalor.community.library.feedback.entity.elements.TextElement
import com.ixlalor.community.library.feedback.entity.elements.TimeElement
import com.ixlalor.community.library.feedback.entity.elements.TitleElement

/**
 * 自动生成-请勿手动修改
 */
fun createElementClassMap(): Map<String, Class<out Element<*>>> = mapOf(
    "invisility" to InvisilityElement::class.java,
    "select" to SelectElement::class.java,
    "text" to TextElement::class.java,
    "address" to AddressElement::class.java,
    "time" to TimeElement::class.java,
    "feedbackType" to FeedbackTypeElement::class.java,
    "line" to SplitLineElement::class.java,
    "title" to TitleElement::class.java,
    "appSelector" to AppSelectorElement::class.java,
    "attachment" to AttachmentElement::class.java,
    "fillPrompt" to FillPromptElement::class.java,
    "inputText" to InputTextElement::class.java,
    "radio" to RadioElement::class.java,
    "privacyPolicy" to PrivacyPolicyElement::class.java,
    "contact" to ContactElement::class.java,
    "submit" to SubmitElement::class.java,
    "checkbox" to CheckboxElement::class.java,

)
