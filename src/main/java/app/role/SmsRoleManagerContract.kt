package app.role

/**
 * Access to the system role manager for the SMS role (RoleManagerHelper).
 */
interface SmsRoleManagerContract
