package app.core.main.network.result;

/**
 * The answer of the member/avatar upload; nothing reads its content.
 */
public class AvatarUploadResult {
}
