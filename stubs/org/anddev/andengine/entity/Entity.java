/* Stand-in for AndEngine (GLES1): the entity tree, its update handlers and modifiers. Draws nothing. */
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity {
	protected float mX;
	protected float mY;
	protected float mRotation;
	private final float mInitialX;
	private final float mInitialY;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private int mZIndex;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mInitialX = mX = pX;
		mInitialY = mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }

	public void setScale(final float pScale) {
		mScaleX = mScaleY = pScale;
	}

	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }

	public int getChildCount() { return mChildren.size(); }
	public Entity getChild(final int pIndex) { return mChildren.get(pIndex); }

	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		pEntity.mParent = null;
		return mChildren.remove(pEntity);
	}

	/** Stable: children of equal z-index keep their order. */
	public void sortChildren() {
		Collections.sort(mChildren, new Comparator<Entity>() {
			@Override
			public int compare(final Entity pA, final Entity pB) {
				return Integer.compare(pA.mZIndex, pB.mZIndex);
			}
		});
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }
	public void registerEntityModifier(final IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }

	/** Where a point of this entity lies in the scene: scaled about the scale centre, moved by each parent. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// Rotation is left out in this stub, while AndEngine's conversion also turns the point
		// about the entity's rotation centre.
		final float x = mX + getScaleCenterX() + (pX - getScaleCenterX()) * mScaleX;
		final float y = mY + getScaleCenterY() + (pY - getScaleCenterY()) * mScaleY;
		return mParent == null ? new float[] {x, y} : mParent.convertLocalToSceneCoordinates(x, y);
	}

	protected float getScaleCenterX() { return 0; }
	protected float getScaleCenterY() { return 0; }

	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Handlers, then modifiers, then children; each list is copied, so an update may change them. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		// Finished modifiers stay registered in this stub, while AndEngine drops a modifier from
		// its list once it finishes.
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Back to the constructor's position, scale 1, rotation 0, visible and updating. */
	public void reset() {
		mX = mInitialX;
		mY = mInitialY;
		mRotation = 0;
		mScaleX = mScaleY = 1;
		mVisible = true;
		mIgnoreUpdate = false;
	}
}
