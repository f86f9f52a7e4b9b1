/*
 * Describes one element placed on the drawing board: its id and label type code, selection and
 * lock state, rotation, stretch direction, position, size, print and mirror flags, an optional
 * related id, and a type-specific extension object of type T. It extends Operation, passing id and
 * label type to Operation's constructor, and reports its own id through getOperationId. Beans are
 * normally made with Builder, which supplies a random id and defaults such as a 300 by 300 size;
 * build copies every field through the private constructor. The public no-argument constructor
 * leaves id and type at 0.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import com.lanlatra.barcode4.bean.drawingBoard.op.Operation;

import java.io.Serializable;
import java.util.Random;

/**
 * 标签属性实体
 */
public class LabelAttributeBean<T> extends Operation implements Serializable, Cloneable {

    /**
     * id
     */
    private int id;

    /**
     * 标签类型 （, 1:文本标签, 2:条形码, 3:二维码, 4:直线标签, 5:边框标签, 6:形状标签, 7:圆形标签）
     */
    private int LabelType;

    /**
     * 是否选中
     */
    private boolean select;

    /**
     * 是否锁定
     */
    private boolean locking;

    /**
     * 标签旋转角度
     */
    private int rotationAngle;

    /**
     * 标签 拉伸方向 0 不拉伸; 1 下上; 2 右左; 3 上下; 4 左右
     */
    private int stretchDirection;

    /**
     * 扩展
     */
    private T ext;

    /**
     * 标签X 坐标
     */
    private float translationX;

    /**
     * 标签Y 坐标
     */
    private float translationY;

    /**
     * 宽
     */
    private int width;

    /**
     * 高
     */
    private int height;

    /**
     * 是否实时打印该标签 默认true
     */
    private boolean takePrint = true;

    /**
     * 是否需要初始化坐标， 默认true
     * 部分场景需要自定义标签位置的需要设置该属性
     */
    private boolean autoInitTranslationXY = true;

    /**
     * 标签是否为镜像 默认false
     */
    private boolean isMirroredView = false;

    /**
     * 关联标签ID，为空则是组合标签独立ID，不为空则是为关联标签ID
     */
    private Integer relatedId;

    /**
     * Implicitly calls Operation's no-argument constructor. Id, label type, position and size stay
     * 0 and ext and relatedId stay null, while takePrint, autoInitTranslationXY and drawEnable
     * start true.
     */
    public LabelAttributeBean() {

    }


    /**
     * Reachable only from Builder.build, and Operation receives the same id and label type that
     * are stored here.
     */
    private LabelAttributeBean(Builder builder) {
        super(builder.id, builder.labelType);
        this.id = builder.id;
        this.LabelType = builder.labelType;
        this.select = builder.select;
        this.locking = builder.locking;
        this.rotationAngle = builder.rotationAngle;
        this.stretchDirection = builder.stretchDirection;
        this.translationX = builder.translationX;
        this.translationY = builder.translationY;
        // The cast is unchecked and erased at runtime, so nothing verifies the extension's type
        // here; a mismatch shows up only where a caller assigns getExt() to a concrete type.
        this.ext = (T) builder.ext;
        this.width = builder.width;
        this.height = builder.height;
        this.takePrint = builder.takePrint;
        this.autoInitTranslationXY = builder.autoInitTranslationXY;
        this.isMirroredView = builder.isMirroredView;
        this.relatedId = builder.relatedId;
    }

    /**
     * drawEnable is not taken from the Builder, so every new bean starts with it true.
     */
    public boolean isDrawEnable() {
        return drawEnable;
    }

    /**
     * 绘制标签可用性
     */
    private boolean drawEnable = true;

    public void setDrawEnable(boolean drawEnable) {
        this.drawEnable = drawEnable;
    }

    public int getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Changes the id this class reports, including through getOperationId, which reads this field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getLabelType() {
        return LabelType;
    }

    public void setLabelType(int labelType) {
        LabelType = labelType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isLocking() {
        return locking;
    }

    public void setLocking(boolean locking) {
        this.locking = locking;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public int getStretchDirection() {
        return stretchDirection;
    }

    public void setStretchDirection(int stretchDirection) {
        this.stretchDirection = stretchDirection;
    }

    public T getExt() {
        return ext;
    }

    public void setExt(T ext) {
        this.ext = ext;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    /**
     * Returns this bean's id field, so the value follows any later setId call.
     */
    @Override
    public int getOperationId() {
        return id;
    }

    public boolean isTakePrint() {
        return takePrint;
    }

    public void setTakePrint(boolean takePrint) {
        this.takePrint = takePrint;
    }

    public boolean isAutoInitTranslationXY() {
        return autoInitTranslationXY;
    }

    public void setAutoInitTranslationXY(boolean autoInitTranslationXY) {
        this.autoInitTranslationXY = autoInitTranslationXY;
    }

    public boolean isMirroredView() {
        return isMirroredView;
    }

    public void setMirroredView(boolean mirroredView) {
        isMirroredView = mirroredView;
    }

    public Integer getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(Integer relatedId) {
        this.relatedId = relatedId;
    }

    /**
     * The class is static nested, so its T is independent of the outer class's T, and build ties
     * the two together through the diamond. Every setter returns this builder for chaining. The id
     * is drawn from new Random().nextInt() when the builder is created, so it can be any int,
     * including a negative one.
     */
    public static class Builder<T> {

        /**
         * id
         */
        private int id = new Random().nextInt();
        /**
         * 标签类型: 1:文本标签, 2:条形码, 3:二维码, 4:直线标签, 5:边框标签, 6:形状标签, 7:圆形标签
         */
        private int labelType = 1;
        /**
         * 是否选中
         */
        private boolean select = false;
        /**
         * 是否锁定
         */
        private boolean locking = false;
        /**
         * 标签旋转角度 默认 0
         */
        private int rotationAngle = 0;
        /**
         * 标签 拉伸方向
         */
        private int stretchDirection = 0;
        /**
         * 标签X 坐标
         */
        private float translationX;
        /**
         * 标签Y 坐标
         */
        private float translationY;
        /**
         * 扩展， 线段标签需要扩展线段
         */
        private T ext;

        /**
         * Width and height each default to 300 until setWidth or setHeight is called.
         */
        private int width = 300;

        private int height = 300;

        /**
         * takePrint and autoInitTranslationXY default to true and the mirror flag to false,
         * matching the bean's own field defaults.
         */
        private boolean takePrint = true;

        private boolean autoInitTranslationXY = true;

        private boolean isMirroredView = false;

        /**
         * Stays null unless setRelatedId is called.
         */
        private Integer relatedId;

        /**
         * A zero id, whether from setId(0) or from the random draw, is replaced by another new
         * Random().nextInt() value before the bean is built. For example, setId(0).build() gets a
         * freshly drawn id, while setId(5).build() keeps 5.
         */
        public LabelAttributeBean<T> build() {
            if (id == 0) {
                setId(new Random().nextInt());
            }
            return new LabelAttributeBean<>(this);
        }

        public Builder<T> setLabelType(int labelType) {
            this.labelType = labelType;
            return this;
        }

        public Builder<T> setSelect(boolean select) {
            this.select = select;
            return this;
        }

        public Builder<T> setLocking(boolean locking) {
            this.locking = locking;
            return this;
        }

        public Builder<T> setRotationAngle(int rotationAngle) {
            this.rotationAngle = rotationAngle;
            return this;
        }

        public Builder<T> setStretchDirection(int stretchDirection) {
            this.stretchDirection = stretchDirection;
            return this;
        }

        public Builder<T> setExt(T ext) {
            this.ext = ext;
            return this;
        }

        public Builder<T> setTranslationX(float translationX) {
            this.translationX = translationX;
            return this;
        }

        public Builder<T> setTranslationY(float translationY) {
            this.translationY = translationY;
            return this;
        }

        public Builder<T> setId(int id) {
            this.id = id;
            return this;
        }

        public Builder<T> setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder<T> setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder<T> setTakePrint(boolean takePrint) {
            this.takePrint = takePrint;
            return this;
        }

        /**
         * These getters let a caller read the builder's current rotation, width and height before
         * build, for example 300 for width when setWidth was never called.
         */
        public int getRotationAngle() {
            return rotationAngle;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public Builder<T> setAutoInitTranslationXY(boolean autoInitTranslationXY) {
            this.autoInitTranslationXY = autoInitTranslationXY;
            return this;
        }

        /**
         * The builder's method is named setIsMirroredView, while the bean's setter is
         * setMirroredView.
         */
        public Builder<T> setIsMirroredView(boolean isMirroredView) {
            this.isMirroredView = isMirroredView;
            return this;
        }

        public Builder<T> setRelatedId(Integer relatedId) {
            this.relatedId = relatedId;
            return this;
        }
    }
}
