/*
 * Holds the change-PIN screen's state: three LiveData streams that wrap each value in SingleEvent,
 * for success, error and message, plus an audit list and the user service. requestAudits is a
 * static coroutine helper that forwards to UserService.logAudit.
 */
package app.settings.more.changepin;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.collection.service.UserService;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.belbezo.evc.android.models.UserAudit;
import org.belbezo.evc.android.models.UserData;
import org.belbezo.evc.android.models.base.SingleEvent;

public
final class ChangePinViewModel extends ViewModel {
    public final Application application;
    public final UserService userService;
    public final MutableLiveData<SingleEvent<Boolean>> successEvent;
    public final MutableLiveData<SingleEvent<Boolean>> errorEvent;
    public final MutableLiveData<SingleEvent<String>> messageEvent;
    public final ArrayList<UserAudit> userAudits;

    public ChangePinViewModel(Application application, UserService userService) {
        super();
        this.application = application;
        this.userService = userService;
        this.successEvent = new MutableLiveData<>();
        this.errorEvent = new MutableLiveData<>();
        this.messageEvent = new MutableLiveData<>();
        this.userAudits = new ArrayList<>();
    }

    /**
     * Follows the Kotlin suspend convention. If logAudit suspends, the COROUTINE_SUSPENDED marker
     * is returned, so the caller suspends too and later resumes through the continuation. Any
     * other result is replaced by Unit. The user data, the constant 4 and the string are passed
     * through unchanged.
     */
    public static Object requestAudits(ChangePinViewModel changePinViewModel, UserData userData, String str, Continuation continuation) {
        Object logAudit = changePinViewModel.userService.logAudit(userData, 4, str, continuation);
        return logAudit == CoroutineSingletons.COROUTINE_SUSPENDED ? logAudit : Unit.INSTANCE;
    }
}
