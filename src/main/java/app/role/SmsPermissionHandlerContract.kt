package app.role

/**
 * What the app holds to check and request the default-SMS role (SmsRoleHandler).
 */
interface SmsPermissionHandlerContract
