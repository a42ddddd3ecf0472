/*
 * Draws up to five avatar bitmaps into a 200-pixel square on the given canvas, each cropped to a
 * circle and laid out in a pattern chosen by how many there are. It reads two shared tables from
 * AppSession, indexed by that count: one row gives the scale factors, the other a cut-out angle
 * for each avatar. Every avatar is resized into an offscreen bitmap, masked to a circle,
 * optionally given a bite cut from its edge, and then drawn at its offset. Each avatar's
 * translation is undone before the next, so the offsets are never cumulative.
 */
package app.avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.session.AppSession;

public final class AvatarRenderer {
    public static void drawAvatars(@NonNull Canvas canvas, @NonNull ArrayList<Bitmap> avatars) {
        int count = Math.min(avatars.size(), 5);
        // Rows are picked by count - 1, so three avatars use row 2 of both tables; the upper bound
        // check always holds because count is already capped at 5.
        @Nullable float[] centers = (((count > 0) && (count <= 5)) ? AppSession.avatarScales[count - 1] : null);
        @Nullable float[] rotations = (((count > 0) && (count <= 5)) ? AppSession.avatarAngles[count - 1] : null);
        // An empty list gives count 0, so both rows are null and nothing is drawn.
        if (centers == null || rotations == null) {
            return;
        }

        // The layouts below all fit inside a square of this many pixels.
        final float avatarDiameterF = 200f;

        Paint roundPaint = new Paint();
        {
            roundPaint.setAntiAlias(true);
        }

        Matrix overallAvatarMatrix = new Matrix();
        {
            // Only the first value in the row scales every avatar, so 0.5 draws each one 100
            // pixels wide.
            final float scale = centers[0];
            overallAvatarMatrix.postScale(scale, scale);
        }

        canvas.save();
        {
            for (int i = 0; i < avatars.size(); i++) {
                Bitmap avatar = avatars.get(i);

                // Width and height are scaled separately, so a non-square source is stretched into
                // a square.
                final float xScale = (avatarDiameterF / (float) avatar.getWidth());
                final float yScale = (avatarDiameterF / (float) avatar.getHeight());
                Matrix avatarMatrix = new Matrix();
                avatarMatrix.postScale(xScale, yScale);

                canvas.save();
                {
                    // The post order fits the bitmap to 200 pixels first and then applies the
                    // shared scale.
                    avatarMatrix.postConcat(overallAvatarMatrix);

                    float[] offsets = null;
                    switch (count) {
                        case 1: {
                            // This centres the single avatar; with a scale of 0.5 the avatar is
                            // 100 wide and sits at (50, 50).
                            float xOffset = (avatarDiameterF - (avatarDiameterF * centers[0])) / 2f;
                            float yOffset = (avatarDiameterF - (avatarDiameterF * centers[0])) / 2f;
                            offsets = new float[]{xOffset, yOffset};
                            break;
                        }
                        case 2: {
                            float r1 = avatarDiameterF * centers[0];
                            float r2 = r1 * centers[1];

                            // The two avatars overlap along the diagonal, and the gap centres
                            // their combined extent r1 + r2; with scales 0.6 and 0.5, r1 = 120, r2
                            // = 60 and gap = 10, so they sit at (10, 10) and (70, 70).
                            float smallPartOffset = (avatarDiameterF - r1 - r2) / 2f;
                            switch (i) {
                                case 0:
                                    offsets = new float[]{0f + smallPartOffset, 0f + smallPartOffset};
                                    break;
                                case 1:
                                    offsets = new float[]{r2 + smallPartOffset, r2 + smallPartOffset};
                                    break;
                                default:
                                    offsets = new float[]{0f, 0f};
                                    break;
                            }
                            break;
                        }
                        case 3: {
                            float r1 = avatarDiameterF * centers[0];
                            float r2 = r1 * centers[1];

                            float r3 = 1 * r2;
                            // The two lower avatars mirror each other about x = r2, which is where
                            // the top avatar sits, so the three form a symmetric triangle.
                            float dx1 = r2 - (r3 / 1.73205f);
                            float dx2 = (2 * r2) - dx1;

                            // yOffset centres the height r1 + r3, and xOffset puts the top avatar
                            // at (200 - r1) / 2, which is horizontally centred.
                            float yOffset = ((avatarDiameterF - r1 - r3) / 2);
                            float xOffset = ((avatarDiameterF - r1) / 2) - r2;

                            switch (i) {
                                case 0: {
                                    offsets = new float[]{r2 + xOffset, 0f + yOffset};
                                    break;
                                }
                                case 1: {
                                    offsets = new float[]{dx1 + xOffset, r3 + yOffset};
                                    break;
                                }
                                case 2: {
                                    offsets = new float[]{dx2 + xOffset, r3 + yOffset};
                                    break;
                                }
                                default:
                                    offsets = new float[]{0f, 0f};
                                    break;
                            }
                            break;
                        }
                        case 4: {
                            float r1 = avatarDiameterF * centers[0];
                            float r2 = r1 * centers[1];
                            // The four avatars go clockwise from the top-left around a square of
                            // side r2, centred with the same gap as the two-avatar layout.
                            float gap = (avatarDiameterF - r1 - r2) / 2f;
                            switch (i) {
                                case 0: {
                                    offsets = new float[]{0f + gap, 0f + gap};
                                    break;
                                }
                                case 1: {
                                    offsets = new float[]{r2 + gap, 0f + gap};
                                    break;
                                }
                                case 2: {
                                    offsets = new float[]{r2 + gap, r2 + gap};
                                    break;
                                }
                                case 3: {
                                    offsets = new float[]{0f + gap, r2 + gap};
                                    break;
                                }
                                default:
                                    offsets = new float[]{0f, 0f};
                                    break;
                            }
                            break;
                        }
                        case 5: {
                            float r1 = avatarDiameterF * centers[0];
                            float r2 = r1 * centers[1];

                            // Five avatars placed around a circle of radius r2
                            float dx1 = (float) (r2 * Math.cos(0.3316125578789226));
                            float dx2 = (float) (r2 * Math.cos(0.9424777960769379));

                            float dy1 = (float) (r2 * Math.sin(0.9424777960769379));
                            float dy2 = (float) (r2 * Math.sin(0.3141592653589793));

                            // Avatar 0 sits at the top at -r2, the lowest ones at dy1, so yOffset
                            // centres the full height r2 + dy1 + r1; the pairs 1 and 4, and 2 and
                            // 3, mirror each other horizontally.
                            float xOffset = (avatarDiameterF - r1) / 2;
                            float yOffset = (avatarDiameterF - r1 - dy1 + r2) / 2f;

                            switch (i) {
                                case 0: {
                                    offsets = new float[]{0f + xOffset, -r2 + yOffset};
                                    break;
                                }
                                case 1: {
                                    offsets = new float[]{-dx1 + xOffset, -dy2 + yOffset};
                                    break;
                                }
                                case 2: {
                                    offsets = new float[]{-dx2 + xOffset, dy1 + yOffset};
                                    break;
                                }
                                case 3: {
                                    offsets = new float[]{dx2 + xOffset, dy1 + yOffset};
                                    break;
                                }
                                case 4: {
                                    offsets = new float[]{dx1 + xOffset, -dy2 + yOffset};
                                    break;
                                }
                                default:
                                    offsets = new float[]{0f, 0f};
                                    break;
                            }
                            break;
                        }
                        default:
                            offsets = new float[]{0f, 0f};
                            break;
                    }

                    // This runs inside the per-avatar save, so the restore below removes it before
                    // the next avatar is placed.
                    canvas.translate(offsets[0], offsets[1]);

                    // The copy comes out at roughly r1 pixels square, because it uses the combined
                    // fit-and-scale matrix.
                    Bitmap avatarScaleTransform = Bitmap.createBitmap(avatar, 0, 0, avatar.getWidth(), avatar.getHeight(), avatarMatrix, true);

                    int diameter = avatarScaleTransform.getWidth();
                    int height = avatarScaleTransform.getHeight();
                    // The cast truncates the angle to whole degrees.
                    int angle = (int) rotations[i];

                    Bitmap output = Bitmap.createBitmap(avatarScaleTransform.getWidth(), avatarScaleTransform.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(output);

                    final Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setFilterBitmap(true);

                    // Rounding keeps the circle centre on a whole pixel for the mask below.
                    final float radiusF = (float) Math.round(((float) diameter) / 2f);

                    c.drawCircle(radiusF, radiusF, radiusF, paint);

                    // SRC_IN keeps avatar pixels only where the circle was drawn, which crops the
                    // avatar to a disc.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    c.drawBitmap(avatarScaleTransform, 0f, 0f, paint);

                    // An angle of 360 means the avatar is left whole, with no bite cut out.
                    if (angle != 360) {
                        // Clear a circle beside the avatar, rotated by the given angle
                        Matrix angleMatrix = new Matrix();
                        angleMatrix.setRotate(angle, diameter / 2, height / 2);
                        c.setMatrix(angleMatrix);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

                        // Before rotation the eraser circle is centred at 1.35 times the diameter
                        // with half the diameter as its radius. For a 100-pixel avatar that
                        // reaches back to x = 85, clearing a 15-pixel crescent on the right edge,
                        // which the rotation then turns to face the given angle.
                        final float erasorX = 1.35f * (float) diameter;
                        final float erasorY = radiusF;
                        final float eraserWidth = radiusF;
                        c.drawCircle(erasorX, erasorY, eraserWidth, paint);
                    }

                    // The masked bitmap lands at the translated origin, and the anti-aliased paint
                    // smooths its round edge.
                    canvas.drawBitmap(output, 0f, 0f, roundPaint);
                }
                canvas.restore();
            }
        }
        canvas.restore();
    }
}
