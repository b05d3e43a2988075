/*
 * Turns a create-match reply into a new FighterViewState on the owning view model. A result code
 * of 1 sets only the fourth boolean. Any other code puts the server's message, wrapped in
 * brackets, into the message slot.
 */
package app.fighter.listeners;

import io.reactivex.functions.Consumer;

import com.midazo.kunkhmer.remote.CreateMatchResponse;

import app.util.StringHelper;

public final class CreateMatchResponseConsumer implements Consumer<CreateMatchResponse> {
    public final FighterViewModel owner;

    @Override
    public void accept(CreateMatchResponse response) {
        if (response.getResultCode() == 1) {

            owner.state.setValue(FighterViewState.copy(owner.getState(), false, false, false, true, false, null, null, null, 245));

        } else {

            // Builds the error text from the StringHelper builder seeded with '[' and closes it
            // with ']', so a message of "Full" becomes "[Full]".
            StringBuilder sb = StringHelper.newBuilderWithChar('[');
            String message = response.getMessage().getText();
            sb = sb.append(message).append(']');

            owner.state.setValue(FighterViewState.copy(owner.getState(), false, false, false, false, false, sb.toString(), null, null, 221));
        }
    }

    public CreateMatchResponseConsumer(FighterViewModel owner) {
        super();

        this.owner = owner;
    }
}
