/*
 * Ordinals 0 to 4 follow the declaration order, so new kinds go at the end.
 */
package com.drasafen;

/**
 * Kinds of map objects. The engine receives the ordinal, so the order is fixed.
 */
public enum LbsObjectTypes {
    LBS_OBJECT_TYPE_NPC,
    LBS_OBJECT_TYPE_HOME,
    LBS_OBJECT_TYPE_TASK_NPC,
    LBS_OBJECT_TYPE_SUPPLY_SITE,
    LBS_OBJECT_TYPE_OTHER_ROLE
}
