/*
 * Roles in an AI model conversation: system, user, assistant; no integer values.
 */
package com.netease.nimlib.sdk.v2.ai.enums;

public enum V2NIMAIModelRoleType {
    V2NIM_AI_MODEL_ROLE_TYPE_SYSTEM,
    V2NIM_AI_MODEL_ROLE_TYPE_USER,
    V2NIM_AI_MODEL_ROLE_TYPE_ASSISTANT
}
