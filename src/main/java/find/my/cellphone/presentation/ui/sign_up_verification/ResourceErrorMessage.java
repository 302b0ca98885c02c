package find.my.cellphone.presentation.ui.sign_up_verification;

// The message a failed code request reports (shown inside fragment_sign_up_verification_send_code_error)
final class ResourceErrorMessage {

    static String sendCodeError = "the code could not be sent";

    private ResourceErrorMessage() {
    }
}
