/*
 * Binds exam data to an exam form, sends a gzip-compressed JSON POST request and turns the
 * response into a result, and passes completers and calls on to several other objects. All of this
 * sits in one class that holds a single target and a kind code, both fixed by the constructor
 * used. Each callback method either switches on the kind or casts the target to the type it
 * expects. In the form path, onChanged copies a stored ExamResult into the fragment's fields and
 * chips and then attaches listeners. One of those listeners is a new kind 13 instance of this
 * class, whose onCheckedChanged writes the chosen frame material back into the same ExamResult.
 */
package o;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.encoders.EncodingException;
import com.js.mini.eyeexamapp.R;

import app.examlist.ActionClickListener;
import app.exam2.ChipCheckedListener;
import app.exam2.ExamFormFragment;
import app.exam2.ExamMakerFragment;
import app.exam2.PinFragment;
import app.model.ColorMode;
import app.model.ExamOptions;
import app.model.ExamResult;
import app.model.FrameMaterial;
import app.model.FrameType;

import app.exam2.ExamFormFragment.TenthEntryWatcher;
import app.exam2.ExamFormFragment.EleventhEntryWatcher;
import app.exam2.ExamFormFragment.TwelfthEntryWatcher;
import app.exam2.ExamFormFragment.ThirteenthEntryWatcher;
import app.exam2.ExamFormFragment.FourteenthEntryWatcher;
import app.exam2.ExamFormFragment.FifteenthEntryWatcher;
import app.exam2.ExamFormFragment.SixteenthEntryWatcher;
import app.exam2.ExamFormFragment.FirstEntryWatcher;
import app.exam2.ExamFormFragment.SecondEntryWatcher;
import app.exam2.ExamFormFragment.ThirdEntryWatcher;
import app.exam2.ExamFormFragment.FourthEntryWatcher;
import app.exam2.ExamFormFragment.FifthEntryWatcher;
import app.exam2.ExamFormFragment.SixthEntryWatcher;
import app.exam2.ExamFormFragment.SeventhEntryWatcher;
import app.exam2.ExamFormFragment.EighthEntryWatcher;
import app.exam2.ExamFormFragment.NinthEntryWatcher;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import u.v_2;

/**
 * Each method casts target to the type its branch expects, so calling a method on an instance
 * built for another kind fails with ClassCastException; the only exception is the kind 4 branch of
 * a, which returns target without a cast.
 */
public final class MultiTypeCallback implements e0.b_2.c_2, l.a_2, k2.b_2.a_2, PinFragment.PinListener, Observer, ChipGroup.OnCheckedChangeListener {
   /**
    * Methods a, d and e switch on this code, and any value they do not match falls to their
    * default branch; no constructor here uses kind 10.
    */
   public final int kind;
   /**
    * Its runtime type matches kind because each constructor sets the two fields together.
    */
   public final Object target;

   /**
    * Each constructor pairs one target type with one kind code; for example, a j2.c_2 target gives
    * kind 8, which method e turns into a call to that target's d().
    */
   public MultiTypeCallback(j2.c_2 target) {
      this.kind = 8;
      this.target = target;
   }

   public MultiTypeCallback(t.d_2 target) {
      this.kind = 3;
      this.target = target;
   }

   public MultiTypeCallback(j0_2 target) {
      this.kind = 1;
      this.target = target;
   }

   public MultiTypeCallback(p_2 target) {
      this.kind = 0;
      this.target = target;
   }

   public MultiTypeCallback(i2.i_2 target) {
      this.kind = 9;
      this.target = target;
   }

   public MultiTypeCallback(androidx.camera.view.q_2 target) {
      this.kind = 5;
      this.target = target;
   }

   public MultiTypeCallback(b1_2 target) {
      this.kind = 2;
      this.target = target;
   }

   public MultiTypeCallback(a2.b_2 target) {
      this.kind = 6;
      this.target = target;
   }

   public MultiTypeCallback(v_2 target) {
      this.kind = 4;
      this.target = target;
   }

   /**
    * Kind 13 is what onChanged creates for the frame-material chip group, which lets
    * onCheckedChanged cast target to ExamResult.
    */
   public MultiTypeCallback(ExamResult target) {
      this.kind = 13;
      this.target = target;
   }

   public MultiTypeCallback(ExamMakerFragment target) {
      this.kind = 11;
      this.target = target;
   }

   public MultiTypeCallback(j2.d_2 target) {
      this.kind = 7;
      this.target = target;
   }

   /**
    * Kind 12 makes this an observer whose onChanged binds each emitted ExamResult into this
    * fragment's form.
    */
   public MultiTypeCallback(ExamFormFragment target) {
      this.kind = 12;
      this.target = target;
   }

   @Override
   public void onCheckedChanged(ChipGroup group, int checkedId) {
      ExamResult examResult = (ExamResult)this.target;
      CheckBox checkedChip = group.findViewById(checkedId);
      ExamOptions options;
      FrameMaterial material;
      // If no view matches the id or the chip is now unchecked, the stored material becomes null;
      // for example, clearing the group finds no chip and resets frameMaterial. A checked chip
      // that is neither metal nor plastic returns early and leaves the stored value as it was.
      if (checkedChip != null && checkedChip.isChecked()) {
         if (checkedId != R.id.chip_metal) {
            if (checkedId != R.id.chip_plastic) {
               return;
            }

            options = examResult.additionalManualData;
            material = FrameMaterial.PLASTIC;
         } else {
            options = examResult.additionalManualData;
            material = FrameMaterial.METAL;
         }
      } else {
         options = examResult.additionalManualData;
         material = null;
      }

      // Writes into the shared additionalManualData, the same object that onChanged reads when it
      // refills the form.
      options.frameMaterial = material;
   }

   @Override
   public void onChanged(Object value) {
      // A null value leaves the form untouched; otherwise the method fills all sixteen text
      // fields, then the three chip groups, and only after that attaches watchers and listeners.
      ExamFormFragment fragment = (ExamFormFragment)this.target;
      ExamResult examResult = (ExamResult)value;
      if (examResult != null) {
         // Each field is filled only when both its layout and its EditText exist; a null stored
         // entry is shown as an empty string instead of being passed to setText.
         TextInputLayout layout = fragment.firstEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.firstEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.secondEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.secondEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.thirdEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.thirdEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.fourthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.fourthEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.fifthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.fifthEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.sixthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.sixthEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.seventhEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.seventhEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.eighthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.eighthEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.ninthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.ninthEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.tenthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.tenthEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.eleventhEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.eleventhEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.twelfthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.twelfthEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.thirteenthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.thirteenthEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.fourteenthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.fourteenthEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.fifteenthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.fifteenthEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         layout = fragment.sixteenthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               String text = examResult.additionalManualData.sixteenthEntry;
               if (text == null) {
                  text = "";
               }

               editText.setText(text);
            }
         }

         // Select the chip matching the stored color mode, or clear the group when none is set
         ColorMode colorMode = examResult.additionalManualData.colorMode;
         int colorIndex;
         if (colorMode == null) {
            colorIndex = -1;
         } else {
            colorIndex = ExamFormFragment.WhenMappings.COLOR_MODE_CASES[colorMode.ordinal()];
         }

         Chip chip;
         // The WhenMappings table turns the enum ordinal into a case number, with -1 meaning no
         // value. Case 1 checks the gradient chip and case 2 the monochrome chip; any other case
         // number neither checks a chip nor clears the group.
         if (colorIndex != -1) {
            if (colorIndex != 1) {
               if (colorIndex == 2) {
                  ViewGroup colorGroup = fragment.colorModeGroup;
                  if (colorGroup != null) {
                     chip = colorGroup.findViewById(R.id.chip_monochrome);
                  } else {
                     chip = null;
                  }

                  if (chip != null) {
                     chip.setChecked(true);
                  }
               }
            } else {
               ViewGroup colorGroup = fragment.colorModeGroup;
               if (colorGroup != null) {
                  chip = colorGroup.findViewById(R.id.chip_gradient);
               } else {
                  chip = null;
               }

               if (chip != null) {
                  chip.setChecked(true);
               }
            }
         } else {
            ChipGroup colorGroup = fragment.colorModeGroup;
            if (colorGroup != null) {
               colorGroup.clearCheck();
            }
         }

         // Same scheme as color mode: case 1 checks chip_metal, case 2 checks chip_plastic, and a
         // null material clears the group.
         FrameMaterial material = examResult.additionalManualData.frameMaterial;
         int materialIndex;
         if (material == null) {
            materialIndex = -1;
         } else {
            materialIndex = ExamFormFragment.WhenMappings.FRAME_MATERIAL_CASES[material.ordinal()];
         }

         if (materialIndex != -1) {
            if (materialIndex != 1) {
               if (materialIndex == 2) {
                  ViewGroup materialGroup = fragment.frameMaterialGroup;
                  if (materialGroup != null) {
                     chip = materialGroup.findViewById(R.id.chip_plastic);
                  } else {
                     chip = null;
                  }

                  if (chip != null) {
                     chip.setChecked(true);
                  }
               }
            } else {
               ViewGroup materialGroup = fragment.frameMaterialGroup;
               if (materialGroup != null) {
                  chip = materialGroup.findViewById(R.id.chip_metal);
               } else {
                  chip = null;
               }

               if (chip != null) {
                  chip.setChecked(true);
               }
            }
         } else {
            ChipGroup materialGroup = fragment.frameMaterialGroup;
            if (materialGroup != null) {
               materialGroup.clearCheck();
            }
         }

         FrameType frameType = examResult.additionalManualData.frameType;
         int frameIndex;
         if (frameType == null) {
            frameIndex = -1;
         } else {
            frameIndex = ExamFormFragment.WhenMappings.FRAME_TYPE_CASES[frameType.ordinal()];
         }

         // Cases 1 to 4 each pick one of four chip ids; any other case gives 0, and an id of 0
         // skips the lookup, so no chip changes and the group is not cleared either.
         if (frameIndex != -1) {
            int chipId;
            if (frameIndex == 1) {
               chipId = R.id.chip_whole_frame;
            } else if (frameIndex == 2) {
               chipId = R.id.chip_cord;
            } else if (frameIndex == 3) {
               chipId = R.id.chip_glazant;
            } else if (frameIndex == 4) {
               chipId = R.id.chip_glazant_with_caps;
            } else {
               chipId = 0;
            }

            if (chipId != 0) {
               ViewGroup frameGroup = fragment.frameTypeGroup;
               if (frameGroup != null) {
                  chip = frameGroup.findViewById(chipId);
               } else {
                  chip = null;
               }

               if (chip != null) {
                  chip.setChecked(true);
               }
            }
         } else {
            ChipGroup frameGroup = fragment.frameTypeGroup;
            if (frameGroup != null) {
               frameGroup.clearCheck();
            }
         }

         // The watchers are attached only after all the setText calls above, so filling the form
         // does not reach these new watchers. addTextChangedListener adds to the EditText's
         // existing watchers rather than replacing them, and each new watcher wraps the same
         // examResult.
         layout = fragment.firstEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new FirstEntryWatcher(examResult));
            }
         }

         layout = fragment.secondEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new SecondEntryWatcher(examResult));
            }
         }

         layout = fragment.thirdEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new ThirdEntryWatcher(examResult));
            }
         }

         layout = fragment.fourthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new FourthEntryWatcher(examResult));
            }
         }

         layout = fragment.fifthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new FifthEntryWatcher(examResult));
            }
         }

         layout = fragment.sixthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new SixthEntryWatcher(examResult));
            }
         }

         layout = fragment.seventhEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new SeventhEntryWatcher(examResult));
            }
         }

         layout = fragment.eighthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new EighthEntryWatcher(examResult));
            }
         }

         layout = fragment.ninthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new NinthEntryWatcher(examResult));
            }
         }

         layout = fragment.tenthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new TenthEntryWatcher(examResult));
            }
         }

         layout = fragment.eleventhEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new EleventhEntryWatcher(examResult));
            }
         }

         layout = fragment.twelfthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new TwelfthEntryWatcher(examResult));
            }
         }

         layout = fragment.thirteenthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new ThirteenthEntryWatcher(examResult));
            }
         }

         layout = fragment.fourteenthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new FourteenthEntryWatcher(examResult));
            }
         }

         layout = fragment.fifteenthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new FifteenthEntryWatcher(examResult));
            }
         }

         layout = fragment.sixteenthEntryLayout;
         if (layout != null) {
            EditText editText = layout.getEditText();
            if (editText != null) {
               editText.addTextChangedListener(new SixteenthEntryWatcher(examResult));
            }
         }

         // These listeners are set after the chips were checked above; setOnCheckedChangeListener
         // replaces whatever listener the group had. The color and frame-type groups get a
         // ChipCheckedListener with selectors 0 and 1, and the material group gets a kind 13
         // instance of this class.
         ChipGroup colorGroup = fragment.colorModeGroup;
         if (colorGroup != null) {
            colorGroup.setOnCheckedChangeListener(new ChipCheckedListener(examResult, 0));
         }

         ChipGroup materialGroup = fragment.frameMaterialGroup;
         if (materialGroup != null) {
            materialGroup.setOnCheckedChangeListener(new MultiTypeCallback(examResult));
         }

         ChipGroup frameGroup = fragment.frameTypeGroup;
         if (frameGroup != null) {
            frameGroup.setOnCheckedChangeListener(new ChipCheckedListener(examResult, 1));
         }

         // The click listener holds both the result and this fragment.
         Button button = fragment.actionButton;
         if (button != null) {
            button.setOnClickListener(new ActionClickListener(examResult, fragment));
         }
      }
   }

   @Override
   public Object a(Object input) throws IOException {
      // Kind 4 returns its target unchanged and ignores input. Every other kind takes the request
      // path, which expects target to be an a2.b_2 and input an a2.b_2.a_2, reading the URL from
      // field a, the body from b and an optional API key from c.
      switch(this.kind) {
         case 4:
            return this.target;
         default: {
            a2.b_2 backend = (a2.b_2)this.target;
            a2.b_2.a_2 request = (a2.b_2.a_2)input;
            g2.a_2.e("CctTransportBackend", "Making request to: %s", request.a);
            HttpURLConnection connection = (HttpURLConnection)request.a.openConnection();
            // The connect timeout is fixed at 30000 ms (30 seconds); the read timeout comes from
            // the target's field g.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(backend.g);
            connection.setDoOutput(true);
            // With redirects not followed automatically, a 301, 302 or 307 response reaches the
            // code below, which returns the Location instead of posting again.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
            // This header must match the GZIPOutputStream wrapped around the body below.
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            String apiKey = request.c;
            if (apiKey != null) {
               connection.setRequestProperty("X-Goog-Api-Key", apiKey);
            }

            // Closing the GZIPOutputStream at the end of this block writes the gzip trailer, so
            // the body is complete before the response code is read.
            try (OutputStream outputStream = connection.getOutputStream();
                 OutputStream stream = new GZIPOutputStream(outputStream)) {
               backend.a.encode(request.b, new BufferedWriter(new OutputStreamWriter(stream)));
            } catch (ConnectException | UnknownHostException e) {
               g2.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
               return new a2.b_2.b_3(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
            } catch (EncodingException | IOException e) {
               g2.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
               return new a2.b_2.b_3(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
            }

            // Errors from getResponseCode onward are not caught here and reach the caller as
            // IOException.
            int responseCode = connection.getResponseCode();
            g2.a_2.e("CctTransportBackend", "Status Code: %d", responseCode);
            g2.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
            g2.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
            // For example, a 302 with a Location header returns (302, that URL, 0), a 503 returns
            // (503, null, 0), and only a 200 reads the body.
            if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP && responseCode != HttpURLConnection.HTTP_MOVED_PERM
                  && responseCode != 307) {
               if (responseCode != HttpURLConnection.HTTP_OK) {
                  return new a2.b_2.b_3(responseCode, null, 0L);
               }

               // The body is decompressed only when the server reports gzip Content-Encoding;
               // otherwise the raw stream is read.
               try (InputStream inputStream = connection.getInputStream();
                    InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                          ? new GZIPInputStream(inputStream)
                          : inputStream) {
                  // The reader goes to b2.n_2.a, and field a of its result, cast to b2.h_2,
                  // becomes the long returned as the third value.
                  long nextRequestWait = ((b2.h_2)b2.n_2.a(new BufferedReader(new InputStreamReader(stream)))).a;
                  return new a2.b_2.b_3(responseCode, null, nextRequestWait);
               }
            }

            // A redirect without a Location header makes new URL(null) throw
            // MalformedURLException, an IOException that leaves this method.
            String location = connection.getHeaderField("Location");
            return new a2.b_2.b_3(responseCode, new URL(location), 0L);
         }
      }
   }

   @Override
   public Object d(e0.b_2.a_2 completer) {
      // Each branch hands the completer to its target and returns a text label. Kinds 0 and 3 pass
      // the work to an executor on the target, while kind 1, kind 2 and the default branch store
      // the completer directly.
      switch(this.kind) {
         case 0: {
            p_2 session = (p_2)this.target;
            session.c_4.execute(new e_2(session, completer));
            // getAndIncrement returns the value from before the increment, so each later call's
            // label shows a number one higher than the last.
            return "Release[request=" + session.m.getAndIncrement() + "]";
         }
         case 1: {
            j0_2 session = (j0_2)this.target;
            // The check and the assignment run while holding session.a, so other code that locks
            // the same object sees them as one step; per its message, the check requires n_3 to be
            // unset.
            synchronized(session.a) {
               c.e_2.h(session.n_3 == null, "Release completer expected to be null");
               session.n_3 = completer;
               return "Release[session=" + session + "]";
            }
         }
         case 2: {
            b1_2 session = (b1_2)this.target;
            // This branch takes no lock and does no check, so it overwrites any completer stored
            // earlier.
            session.p = completer;
            return "StartStreamingFuture[session=" + session + "]";
         }
         case 3: {
            t.d_2 control = (t.d_2)this.target;
            // The t.a_2 runnable gets the control, the completer and selector 0, and runs on the
            // control's executor field d.
            control.d.execute(new t.a_2(control, completer, 0));
            return "addCaptureRequestOptions";
         }
         default:
            ((androidx.camera.view.q_2)this.target).j.set(completer);
            return "textureViewImpl_waitForNextFrame";
      }
   }

   @Override
   public Object e() {
      // Kinds 7 and 8 return whatever their target's method returns. Every other kind treats
      // target as an i2.i_2, passes each entry from eventStore.H() to scheduler.a with a second
      // argument of 1, and returns null.
      switch(this.kind) {
         case 7:
            return ((j2.d_2)this.target).h();
         case 8:
            return ((j2.c_2)this.target).d();
         default: {
            i2.i_2 source = (i2.i_2)this.target;
            for (c2.k_2 entry : source.eventStore.H()) {
               source.scheduler.a(entry, 1);
            }

            return null;
         }
      }
   }
}
