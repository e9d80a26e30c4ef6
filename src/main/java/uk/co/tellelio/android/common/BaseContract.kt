/*
 * A presenter keeps its view only between attachView and detachView; reading view outside that
 * window throws ViewNotAttachedException, so code that may run after detach should check
 * isAttachedToView first.
 */
package uk.co.tellelio.android.common

interface BaseContract {

    interface View

    open class Presenter<V: BaseContract.View> {

        private var _view: V? = null

        protected val view: V
            get() = _view ?: throw ViewNotAttachedException()

        protected val isAttachedToView: Boolean get() = _view != null

        open fun attachView(view: V) {
            _view = view
        }

        open fun detachView() {
            _view = null
        }

        class ViewNotAttachedException : RuntimeException("Presenter.attachView(View) has not been called")
    }

}
