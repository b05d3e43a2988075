/*
 * Turns a fighter-list reply into the owning view model's next state. Both branches feed one
 * shared setValue call.
 */
package app.fighter.listeners;

import io.reactivex.functions.Consumer;

import com.midazo.kunkhmer.remote.FighterResponse;
import com.midazo.kunkhmer.remote.FightersData;
import com.midazo.kunkhmer.remote.FightersInfo;

import app.util.StringHelper;

import java.util.List;

public final class FighterResponseConsumer implements Consumer<FighterResponse> {
    public final FighterViewModel owner;

    @Override
    public void accept(FighterResponse response) {
        String message;
        List<FightersInfo> list;
        boolean isLoadSuccess;
        int mask;

        // Code 1 takes the list from the reply's data and clears the message. Any other code takes
        // the bracketed server text and a null list, so a failed reload also drops fighters
        // already shown.
        if (response.getResultCode() == 1) {
            FightersData data = response.getData();
            list = data.getObj();
            message = null;
            isLoadSuccess = true;
            mask = 109;

        } else {

            // A server message "Denied" becomes "[Denied]" after the StringHelper builder seeded
            // with '['.
            StringBuilder sb = StringHelper.newBuilderWithChar('[');
            sb = sb.append(response.getMessage().getText()).append(']');
            message = sb.toString();
            list = null;
            isLoadSuccess = false;
            mask = 221;
        }

        // Only the fifth boolean and the message, list and last int differ between the two
        // outcomes; the first four booleans are always false.
        owner.state.setValue(FighterViewState.copy(owner.getState(), false, false, false, false, isLoadSuccess, message, null, list, mask));
    }

    public FighterResponseConsumer(FighterViewModel owner) {
        super();

        this.owner = owner;
    }
}
