/*
 * Shows one labelled account row made of a key label, a value label, an action button and an edit
 * field that takes the value label's place while editable is true. Child views are found lazily,
 * so the layout must be inflated before any property is touched, and init does this first. Typed
 * text flows from the edit field through a text watcher back into the value label, so valueText
 * reads back what was typed.
 */
package com.prisania.lpnativelib.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.prisania.lpnativelib.R

class UserCenterItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val keyTextView by lazy { findViewById<TextView>(R.id.tv_key) }
    internal val valueTextView by lazy { findViewById<TextView>(R.id.tv_value) }
    val buttonTextView by lazy { findViewById<TextView>(R.id.btn_action) }
    /**
     * The watcher is attached on the first access of editTextView. The editable setter in init
     * triggers that access, so the watcher is in place before any editing.
     */
    private val editTextView by lazy {
        findViewById<EditText>(R.id.et_value).apply {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        valueText = s.toString()
                        valueTextView.text = valueText
                    }

                }
            )
        }
    }

    private var keyText: String?
        get() = keyTextView.text.toString()
        set(value) {
            keyTextView.text = value
        }

    /**
     * The getter trims the text it reads back, but the setter stores the text as given.
     */
    var valueText: String?
        get() = valueTextView.text.toString().trim()
        set(value) {
            valueTextView.text = value
        }
    var buttonText: String?
        get() = buttonTextView.text.toString()
        set(value) {
            buttonTextView.text = value
        }
    var isShowButton: Boolean
        get() = buttonTextView.visibility == View.VISIBLE
        set(value) {
            buttonTextView.visibility = if (value) View.VISIBLE else View.GONE
        }
    /**
     * Despite its name, this reads and toggles the value label, not the edit field.
     */
    var isShowEditTextView: Boolean
        get() = valueTextView.visibility == View.VISIBLE
        set(value) {
            valueTextView.visibility = if (value) View.VISIBLE else View.GONE
        }
    /**
     * The getter reports focusability only. Turning editable on copies the current value into the
     * field, swaps the field in for the label, focuses it and asks for the keyboard. Turning it
     * off swaps the label back and hides the keyboard.
     */
    var editable: Boolean
        get() = editTextView.isFocusable && editTextView.isFocusableInTouchMode
        set(value) {
            editTextView.run {
                isEnabled = value
                isFocusable = value
                isFocusableInTouchMode = value
            }
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (value) {
                // setText fires the watcher, which writes the same text back to the label.
                editTextView.setText(valueText)
                editTextView.visibility = View.VISIBLE
                valueTextView.visibility = View.GONE
                editTextView.requestFocus()

                inputMethodManager.showSoftInput(editTextView, 0)
            } else {
                editTextView.visibility = View.GONE
                valueTextView.visibility = View.VISIBLE
                inputMethodManager.hideSoftInputFromWindow(editTextView.windowToken, 0)
            }


        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_user_center_account_item, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.UserCenterItemView).apply {
            keyText = getString(R.styleable.UserCenterItemView_item_key)
            valueText = getString(R.styleable.UserCenterItemView_item_value)
            buttonText = getString(R.styleable.UserCenterItemView_item_button_text)
            isShowButton = getBoolean(R.styleable.UserCenterItemView_item_is_show_button, true)
            isShowEditTextView = getBoolean(R.styleable.UserCenterItemView_item_is_show_edit_text_view, true)
            // editable is applied last, so the label and field visibility it sets overrides what
            // isShowEditTextView set just before.
            editable = getBoolean(R.styleable.UserCenterItemView_item_editable, false)
            keyTextView.text = keyText ?: ""
            valueTextView.text = valueText ?: ""
            buttonTextView.text = buttonText ?: ""
            recycle()
        }


    }


}
