/*
 * Immutable value object for one list entry: it stores an image string, a title, a description, a
 * position, a Class and an Enum value exactly as the constructor receives them and returns them
 * through getters, with no other behaviour.
 */
package com.brivetor.stairscalculator.activities.listsOfStairs.model;

import kotlin.jvm.internal.Intrinsics;

public final class StairsListItem {
    private final String description;
    private final String image;
    private final int position;
    private final String title;
    private final Enum<?> type;
    private final Class<?> typeActivity;

    /**
     * Intrinsics.checkNotNullParameter throws on the first null reference argument before any
     * field is assigned, so no getter can return null; position is a plain int with no range
     * check.
     */
    public StairsListItem(String image, String title, String description, int position, Class<?> typeActivity, Enum<?> type) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(typeActivity, "typeActivity");
        Intrinsics.checkNotNullParameter(type, "type");
        this.image = image;
        this.title = title;
        this.description = description;
        this.position = position;
        this.typeActivity = typeActivity;
        this.type = type;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Enum<?> getType() {
        return this.type;
    }

    public final Class<?> getTypeActivity() {
        return this.typeActivity;
    }
}
