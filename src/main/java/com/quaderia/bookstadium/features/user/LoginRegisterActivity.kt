/*
 * One screen serves four modes: password login, code login, register and forgot password. A caller
 * picks the mode through the "type" extra, and the radio buttons switch between the two login
 * modes. mType holds the current mode, and the confirm button, the code request and onSuccess all
 * read it. The presenter drives the code button through the three countdown callbacks and reports
 * success through onSuccess. The register and forgot-password links open a new instance of this
 * activity for its result, passing the chosen mode.
 */
package com.quaderia.bookstadium.features.user

import android.app.Activity
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.quaderia.bookstadium.MainActivity
import com.quaderia.bookstadium.R
import com.quaderia.bookstadium.config.AppConfig
import com.quaderia.bookstadium.features.common.WebUrlBrowserActivity
import com.quaderia.bookstadium.features.user.bean.LoginInfo
import com.quaderia.bookstadium.utils.getString
import com.quaderia.common.base.AutoHideSoftKeyboardBaseActivity
import com.quaderia.common.base.BaseActivity
import com.quaderia.common.base.BaseFragment
import com.quaderia.common.util.Logger
import com.quaderia.common.util.RxUtil
import com.quaderia.common.util.RxView
import com.quaderia.common.util.SPUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

import io.reactivex.functions.Consumer

class LoginRegisterActivity : AutoHideSoftKeyboardBaseActivity<LoginRegisterPresenter>(), LoginRegisterContract.View {

    companion object {
        const val TYPE_LOGIN_PWD = 0
        const val TYPE_LOGIN_CODE = 1
        const val TYPE_REGISTER = 2
        const val TYPE_FORGET_PWD = 3
        const val TYPE = "type"
        /**
         * Both startForResult overloads use this request code.
         */
        const val REQUEST_CODE = 12181

        const val OPTION_LOGIN = 1
        const val OPTION_REGISTER_PWS = 2

        /**
         * There are two overloads because an activity and a fragment each start the screen through
         * their own startActForResult. The bundle holds only the mode, under TYPE.
         */
        fun <T : BaseActivity<*>> startForResult(context: T, type: Int = TYPE_LOGIN_PWD) {
            val bundle = Bundle(1).apply { putInt(TYPE, type) }
            context.startActForResult(LoginRegisterActivity::class.java, REQUEST_CODE, bundle)
        }

        fun <T : BaseFragment<*>> startForResult(context: T, type: Int = TYPE_LOGIN_PWD) {
            val bundle = Bundle(1).apply { putInt(TYPE, type) }
            context.startActForResult(LoginRegisterActivity::class.java, REQUEST_CODE, bundle)
        }
    }

    /**
     * Set by the show*View methods and by initViews. It decides which presenter call the confirm
     * button makes and which branch onSuccess takes.
     */
    private var mType: Int = TYPE_LOGIN_PWD

    override fun getLayoutResId() = R.layout.activity_login_register

    override fun initPresenter() = LoginRegisterPresenter()

    /**
     * The login modes save the typed phone number, which initViews then uses to prefill the field
     * the next time the screen opens.
     */
    override fun onSuccess(loginInfo: LoginInfo?) {
        when (mType) {
            TYPE_LOGIN_PWD, TYPE_LOGIN_CODE -> {
                SPUtil.putString(AppConfig.SP_KEY_PHONE, findViewById<EditText>(R.id.et_phone).getString())
                setResult(Activity.RESULT_OK)
                finish()
            }
            TYPE_REGISTER -> {
                // Register posts loginInfo on the RxUtil bus and opens MainActivity. It neither
                // sets a result nor finishes this screen.
                RxUtil.getDefault().post(loginInfo)
                startAct(MainActivity::class.java)
            }
            TYPE_FORGET_PWD -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        // This post runs for the other modes whenever the user ends up logged in; the register
        // branch has posted already.
        if (mType != TYPE_REGISTER && LoginStatusUtil.isLogin()) {
            RxUtil.getDefault().post(loginInfo)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<EditText>(R.id.et_phone).setText(SPUtil.getString(AppConfig.SP_KEY_PHONE) ?: "")
        // Bundle.getInt returns 0 for a missing key, and 0 equals TYPE_LOGIN_PWD. The elvis
        // fallback applies only when there is no extra bundle at all.
        mType = getExtraBundle()?.getInt(TYPE) ?: TYPE_LOGIN_PWD
        when (mType) {
            TYPE_LOGIN_PWD -> showPwdLoginView()
            TYPE_REGISTER -> showRegisterView()
            TYPE_FORGET_PWD -> showForgetPwdView()
            else -> {
                // Reached for TYPE_LOGIN_CODE (1) or any unknown type, because only three modes
                // have a starting view. The form is hidden and a toast is shown.
                findViewById<ConstraintLayout>(R.id.cl_container).visibility = View.INVISIBLE
                toastS("没有对应UI")
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        //验证码
        RxView.clicks(findViewById(R.id.btn_code)) {
            // Sends the phone together with the current mode, so a code request made in register
            // mode carries TYPE_REGISTER.
            mPresenter.getCode(findViewById<EditText>(R.id.et_phone).getString(), mType)
        }

        //确定
        RxView.clicks(findViewById<QMUIRoundButton>(R.id.btn_click)) {
            // Every mode requires the protocol checkbox to be ticked. Without it the handler
            // returns before any presenter call.
            if (!findViewById<CheckBox>(R.id.cb_protocol).isChecked) {
                toastL("请勾选下方同意《广东场馆注册用户协议》")
                return@clicks
            }
            val phone = findViewById<EditText>(R.id.et_phone).getString()
            when (mType) {
                TYPE_LOGIN_PWD -> mPresenter.loginByPwd(phone, findViewById<EditText>(R.id.et_pwd).getString())
                TYPE_LOGIN_CODE -> mPresenter.loginByCode(phone, findViewById<EditText>(R.id.et_code).getString())
                // Register and findPwd pass both password fields as typed. This activity does not
                // compare them.
                TYPE_REGISTER -> mPresenter.register(phone, findViewById<EditText>(R.id.et_code).getString(), findViewById<EditText>(R.id.et_pwd).getString(), findViewById<EditText>(R.id.et_pwd_again).getString())
                TYPE_FORGET_PWD -> mPresenter.findPwd(phone, findViewById<EditText>(R.id.et_code).getString(), findViewById<EditText>(R.id.et_pwd).getString(), findViewById<EditText>(R.id.et_pwd_again).getString())
                else -> toastS("没有操作")
            }
        }

        //密码登录
        findViewById<RadioButton>(R.id.rbtn_pwd).setOnClickListener { showPwdLoginView() }

        //验证码登录
        findViewById<RadioButton>(R.id.rbtn_code).setOnClickListener { showCodeLogin() }

        //注册
        findViewById<TextView>(R.id.tv_register).setOnClickListener { startForResult(this, TYPE_REGISTER) }

        //忘记密码
        findViewById<TextView>(R.id.tv_forget_pwd).setOnClickListener { startForResult(this, TYPE_FORGET_PWD) }

        // The consumer's argument is cast to TextView, and its text is passed as the page title
        // along with the protocol link.
        RxView.clicks(findViewById<TextView>(R.id.tv_protocol), Consumer {
            WebUrlBrowserActivity.start(this, AppConfig.LINK_USER_PROTOCOL, (it as TextView).text.toString())
        })
    }


    /**
     * While a code is pending, the code button is disabled and the phone field is locked, so the
     * number cannot change. The button is then rebound to a handler that only logs, and its
     * OnClickListener is cleared.
     */
    override fun onCountDownStart() {
        findViewById<QMUIRoundButton>(R.id.btn_code).apply {
            setChangeAlphaWhenDisable(true)
            isEnabled = false
            isClickable = false
        }
        findViewById<EditText>(R.id.et_phone).isEnabled = false
        RxView.clicks(findViewById<QMUIRoundButton>(R.id.btn_code)) {
            Logger.i("停止获取验证码")
        }
        findViewById<QMUIRoundButton>(R.id.btn_code).setOnClickListener(null)
    }

    /**
     * Shows the presenter's countdown text exactly as given.
     */
    override fun onCountDown(s: String) {
        findViewById<QMUIRoundButton>(R.id.btn_code).text = s
    }

    /**
     * Unlocks the phone field, labels the button for a retry, and binds a code request again that
     * reads mType at click time.
     */
    override fun onCountDownEnd(s: Long) {
        findViewById<QMUIRoundButton>(R.id.btn_code).apply {
            isEnabled = true
            isClickable = true
            text = "重新获取"
        }
        findViewById<EditText>(R.id.et_phone).isEnabled = true
        RxView.clicks(findViewById(R.id.btn_code), Consumer {
            mPresenter.getCode(findViewById<EditText>(R.id.et_phone).getString(), mType)
        })
    }

    /**
     * Shows the code fields and hides both password fields. mType switches to code login, so the
     * confirm button then calls loginByCode.
     */
    private fun showCodeLogin() {
        findViewById<Group>(R.id.group_code).visibility = View.VISIBLE
        findViewById<EditText>(R.id.et_pwd).visibility = View.GONE
        findViewById<EditText>(R.id.et_pwd_again).visibility = View.GONE
        findViewById<QMUIRoundButton>(R.id.btn_click).text = "登陆"
        mType = TYPE_LOGIN_CODE
    }

    /**
     * Hides the code fields and the repeat-password field, and shows the single password field.
     */
    private fun showPwdLoginView() {
        findViewById<Group>(R.id.group_code).visibility = View.GONE
        findViewById<EditText>(R.id.et_pwd).visibility = View.VISIBLE
        findViewById<EditText>(R.id.et_pwd_again).visibility = View.GONE
        findViewById<QMUIRoundButton>(R.id.btn_click).text = "登陆"
        mType = TYPE_LOGIN_PWD
    }

    /**
     * Leaves et_pwd's visibility untouched and hides group_login_tvs. Together with the code group
     * and the repeat field, the form then collects a code and two passwords.
     */
    private fun showRegisterView() {
        findViewById<Group>(R.id.group_code).visibility = View.VISIBLE
        findViewById<EditText>(R.id.et_pwd_again).visibility = View.VISIBLE
        findViewById<Group>(R.id.group_login_tvs).visibility = View.GONE
        findViewById<QMUIRoundButton>(R.id.btn_click).text = "注册"
        mType = TYPE_REGISTER
    }

    /**
     * Uses the same layout as register and changes only the button text and the mode.
     */
    private fun showForgetPwdView() {
        findViewById<Group>(R.id.group_code).visibility = View.VISIBLE
        findViewById<EditText>(R.id.et_pwd_again).visibility = View.VISIBLE
        findViewById<Group>(R.id.group_login_tvs).visibility = View.GONE
        findViewById<QMUIRoundButton>(R.id.btn_click).text = "确认修改"
        mType = TYPE_FORGET_PWD
    }

    override fun initData() {

    }
}
